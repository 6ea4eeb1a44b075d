/*
 * Serializable record that pairs a module and an action with a scope type, the identifiers and
 * names of a unit and a position, an assignment id and a primary-leader flag.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class EffectiveAccessGrant(
    val module: String,
    val action: String,
    val scopeType: String,
    val unitId: String,
    val unitName: String,
    val positionId: String,
    val positionName: String,
    val assignmentId: String,
    val isPrimaryLeader: Boolean,
)
