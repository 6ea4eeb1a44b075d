/*
 * Pairs a stored unmatched expense count, not derived from the list size, with its transactions.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class UnmatchedBudgetResponse(
    val unmatchedExpenseCount: Int = 0,
    val transactions: List<UnmatchedBudgetTransaction> = emptyList()
)
