/*
 * Holds five strings describing a position grant, serializable with kotlinx.serialization;
 * data-class equality compares all five fields.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PositionGrant(
    val permissionDefinitionId: String,
    val scopeType: String,
    val module: String,
    val action: String,
    val label: String
)
