/*
 * Serializable planning cycle: id and planningYear must be present, while status and both deadline
 * strings fall back to defaults.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjCycle(
    val id: String,
    val planningYear: Int,
    val status: String = "",
    val budgetSubmissionDeadline: String? = null,
    val departmentPlanningClosesAt: String? = null,
)
