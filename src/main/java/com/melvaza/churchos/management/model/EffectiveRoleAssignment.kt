/*
 * Serializable record tying an assignment to a unit and position; positionDescription may be
 * omitted, defaulting to null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class EffectiveRoleAssignment(
    val assignmentId: String,
    val unitId: String,
    val unitName: String,
    val positionId: String,
    val positionName: String,
    val isPrimaryLeader: Boolean,
    val positionDescription: String? = null
)
