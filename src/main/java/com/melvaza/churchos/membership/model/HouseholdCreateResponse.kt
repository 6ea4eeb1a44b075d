/*
 * Serializable result whose id and householdCode both default to null, so either may be absent
 * when decoded.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdCreateResponse(
    val id: String? = null,
    val householdCode: String? = null,
)
