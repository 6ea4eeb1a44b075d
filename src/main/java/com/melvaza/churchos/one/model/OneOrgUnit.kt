/*
 * Serializable org unit with a required id and name, so decoding fails if either is absent.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class OneOrgUnit(
    val id: String,
    val name: String,
)
