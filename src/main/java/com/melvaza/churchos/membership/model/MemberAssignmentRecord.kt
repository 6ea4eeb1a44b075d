/*
 * Serializable record of one member's assignment to an organization unit, where only assignmentId
 * is required.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * A missing isPrimaryLeader decodes as false, but an explicit null stays null.
 */
@Serializable
data class MemberAssignmentRecord(
    val assignmentId: String,
    val organizationUnitId: String? = null,
    val unitName: String? = null,
    val unitType: String? = null,
    val positionName: String? = null,
    val isPrimaryLeader: Boolean? = false,
    val startDate: String? = null,
)
