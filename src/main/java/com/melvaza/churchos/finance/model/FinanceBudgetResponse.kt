package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Defaults let fields missing from the JSON decode as empty or zero; allocation has no backing
 * field, so isn't serialized.
 */
@Serializable
data class FinanceBudgetResponse(
    val items: List<FinanceBudgetItem> = emptyList(),
    val totalAllocation: Double = 0.0,
    val totalBudget: Double = 0.0,
    val totalActual: Double = 0.0,
    val totalBudgetCodes: Int = 0,
    val unmatchedExpenseCount: Int = 0,
) {
    // Falls back to the total budget when no allocation is set.
    val allocation: Double
        get() = totalAllocation.takeIf { it != 0.0 } ?: totalBudget
}
