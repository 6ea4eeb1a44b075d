/*
 * Pairs a household record with permission flags for managing it and viewing pastoral notes.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Absent flags decode as false, but an explicit null stays null.
 */
@Serializable
data class HouseholdDetailResponse(
    val household: HouseholdDetailRecord,
    val canManageAll: Boolean? = false,
    val canManageMembers: Boolean? = false,
    val canViewPastoralNotes: Boolean? = false,
)
