/*
 * Carries budget line options and an optional year; absent lines default to empty.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimBudgetLinesResponse(
    val lines: List<ClaimBudgetLineOption> = emptyList(),
    val year: Int? = null
)
