/*
 * Carries one member's assignment to a unit, with optional position and a leader flag.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode without error.
 */
@Serializable
data class OrgUnitMember(
    val assignmentId: String = "",
    val memberId: String = "",
    val memberName: String = "",
    val positionId: String? = null,
    val positionName: String? = null,
    val isPrimaryLeader: Boolean = false,
    val startDate: String? = null,
)
