/*
 * Serializable assignment of one member to a unit; isPrimaryLeader is false when omitted.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PositionMember(
    val assignmentId: String,
    val memberId: String,
    val memberName: String,
    val unitId: String,
    val unitName: String,
    val isPrimaryLeader: Boolean = false,
)
