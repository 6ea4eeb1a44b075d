/*
 * Serializable record linking a member's id and name to a date string and a role list, empty by
 * default.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class VolunteerConflict(
    val memberId: String,
    val memberName: String,
    val date: String,
    val roles: List<String> = emptyList(),
)
