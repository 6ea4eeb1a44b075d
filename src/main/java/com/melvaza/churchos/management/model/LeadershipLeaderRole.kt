package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * A leadership position held within a unit.
 */
@Serializable
data class LeadershipLeaderRole(
    val assignmentId: String      = "",
    val positionName: String      = "",
    val unitName: String          = "",
    val unitType: String?         = null,
    val isPrimaryLeader: Boolean  = false,
    val startDate: String?        = null,
)
