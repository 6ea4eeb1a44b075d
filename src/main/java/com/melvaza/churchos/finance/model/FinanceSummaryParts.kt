package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** One month of the cash-flow chart; net is income less expense. */
@Serializable
data class FinanceCashFlowMonth(
    val month: String = "",
    val label: String = "",
    val income: Double = 0.0,
    val expense: Double = 0.0,
) {
    val net: Double get() = income - expense
}

/** One slice of the income or expense breakdown by category. */
@Serializable
data class FinanceCategoryAmount(
    val label: String = "",
    val amount: Double = 0.0,
)

/** One account's share of the total balance. */
@Serializable
data class SummaryAccountBreakdown(
    val accountName: String = "",
    val balance: Double = 0.0,
)

/** Month-over-month and year-over-year giving trends. */
@Serializable
data class StewardshipTrends(
    val mom: StewardshipTrend? = null,
    val yoy: StewardshipTrend? = null,
)

/** An expense not yet linked to a budget code. */
@Serializable
data class UnmatchedBudgetTransaction(
    val id: String,
    val date: String = "",
    val description: String = "",
    val amount: Double = 0.0,
)

/** A transaction counted against a budget line; kind is "income" or "expense". */
@Serializable
data class BudgetContributingTransaction(
    val id: String = "",
    val date: String = "",
    val description: String = "",
    val reference: String? = null,
    val amount: Double = 0.0,
    val kind: String = "expense",
)
