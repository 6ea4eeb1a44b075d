/*
 * Serializable household data where only name is required; homeAddress defaults to null and
 * members to an empty list.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdCreatePayload(
    val name: String,
    val homeAddress: String? = null,
    val members: List<HouseholdCreateMemberItem> = emptyList(),
)
