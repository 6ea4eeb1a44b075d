/*
 * Groups four optional parts, each null by default, so kotlinx decodes records that lack any of
 * them.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BdApproval(
    val majlis: BdMajlis? = null,
    val treasurer: BdSignature? = null,
    val chairman: BdSignature? = null,
    val activation: BdActivation? = null
)
