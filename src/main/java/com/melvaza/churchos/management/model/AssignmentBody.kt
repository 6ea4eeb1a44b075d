/*
 * Serializable payload that links a member to an organization unit and a position, and flags
 * whether they are the primary leader.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AssignmentBody(
    val memberId: String,
    val organizationUnitId: String,
    val positionId: String,
    val isPrimaryLeader: Boolean,
)
