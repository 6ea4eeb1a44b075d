/*
 * Serializable id and name, with an optional unit type left null when omitted.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipAssignmentGapRecord(
    val id: String,
    val name: String,
    val unitType: String? = null,
)
