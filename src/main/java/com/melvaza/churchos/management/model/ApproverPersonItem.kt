/*
 * Serializable approver entry linking a member to a position and unit; only memberId must be
 * present when decoding.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class ApproverPersonItem(
    val assignmentId: String = "",
    val memberId: String,
    val memberName: String = "",
    val positionId: String = "",
    val positionName: String = "",
    val unitId: String = "",
    val unitName: String = "",
    val label: String = "",
)
