/*
 * Describes one member's place on a ministry team, with optional position details and boolean
 * flags.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Only memberId and memberName must be present when decoding; every other field falls back to its
 * default.
 */
@Serializable
data class MinistryTeamMember(
    val memberId:           String,
    val memberName:         String,
    val positionName:       String? = null,
    val isPrimaryLeader:    Boolean = false,
    val assignmentId:       String? = null,
    val positionId:         String? = null,
    val positionDescription:String? = null,
    val canEnd:             Boolean = false,
    val canAdd:             Boolean = false,
)
