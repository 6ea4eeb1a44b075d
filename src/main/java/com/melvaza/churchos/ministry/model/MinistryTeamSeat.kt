/*
 * Describes one team seat: an assignment, its position details, and two yes/no flags.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input with missing fields, and absent flags
 * read as false.
 */
@Serializable
data class MinistryTeamSeat(
    val assignmentId: String? = null,
    val positionId: String? = null,
    val positionName: String? = null,
    val positionDescription: String? = null,
    val isPrimaryLeader: Boolean = false,
    val canEnd: Boolean = false,
)
