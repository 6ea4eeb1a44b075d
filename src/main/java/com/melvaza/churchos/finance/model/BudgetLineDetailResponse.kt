/*
 * Holds a serializable budget line payload and derives budget, actual, variance, code and name
 * from its optional item, falling back to zero or empty text when absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class BudgetLineDetailResponse(
    val item: FinanceBudgetItem? = null,
    val transactions: List<BudgetContributingTransaction> = emptyList(),
    val unmatchedExpenseCount: Int = 0,
) {
    val budgetAmount: Double get() = item?.amount ?: 0.0
    val actualAmount: Double get() = item?.displayActual ?: 0.0
    /**
     * Overspending gives a negative value: a budget of 100 with 120 actual yields -20.
     */
    val variance: Double get() = budgetAmount - actualAmount
    val code: String get() = item?.code ?: ""
    val name: String get() = item?.name ?: ""
}
