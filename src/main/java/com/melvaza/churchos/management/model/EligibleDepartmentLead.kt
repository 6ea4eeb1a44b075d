/*
 * Serializable member record; assignment and unit fields default to empty strings, so input
 * lacking them still decodes.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class EligibleDepartmentLead(
    val memberId: String,
    val memberName: String,
    val assignmentId: String = "",
    val unitId: String = "",
    val unitName: String = ""
)
