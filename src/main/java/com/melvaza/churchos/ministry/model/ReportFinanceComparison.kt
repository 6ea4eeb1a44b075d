/*
 * Holds a report's approved budget, actual spending and variance as one serializable value.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Variance is kept as given; nothing here computes it from the budget and expenses.
 */
@Serializable
data class ReportFinanceComparison(
    val approvedBudget: Double = 0.0,
    val actualExpenses: Double = 0.0,
    val variance: Double = 0.0,
    val hasLinkedProposal: Boolean = false
)
