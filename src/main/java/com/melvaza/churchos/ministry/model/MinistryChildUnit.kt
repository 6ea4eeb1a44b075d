/*
 * Serializable child unit record whose null-defaulted type fields may be absent when decoding.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class MinistryChildUnit(
    val id: String,
    val name: String,
    val unitType: String? = null,
    val unitTypeLabel: String? = null
)
