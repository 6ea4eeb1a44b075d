/*
 * Household list plus a manage-all flag; absent fields decode as an empty list and false.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdsResponse(
    val households: List<HouseholdRecord> = emptyList(),
    val canManageAll: Boolean = false,
)
