/*
 * Serializable record of one cross-release request, naming the member, home and requesting units,
 * role, requester and creation time.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from decoded input; a missing status becomes "pending".
 */
@Serializable
data class VolunteerCrossRelease(
    val id: String,
    val requestingUnitName: String,
    val targetMemberName: String,
    val homeUnitName: String,
    val eventTitle: String? = null,
    val role: String,
    val status: String = "pending",
    val requestNotes: String? = null,
    val decisionNotes: String? = null,
    val requestedByName: String,
    val createdAt: String,
    val targetMemberHomeUnitId: String? = null,
    val canDecide: Boolean? = null,
)
