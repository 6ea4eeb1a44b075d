/*
 * Holds a finance summary as one serializable value: latest balance, statement details, yearly
 * income and expense totals, and monthly and per-category breakdowns.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization can decode input that leaves any field out;
 * the nullable ones stay null then.
 */
@Serializable
data class FinanceSummaryResponse(
    val latestBalance: Double = 0.0,
    val latestBalanceAsOf: String? = null,

    val latestStatementMonth: String? = null,
    val notOnStatement: FinanceNotOnStatement? = null,
    /** 실제 보유 현금. */
    val cashOnHand: Double? = null,

    val statementCount: Int = 0,

    val totalIncomeThisYear: Double = 0.0,
    val totalExpenseThisYear: Double = 0.0,
    val monthlyCashFlow: List<FinanceCashFlowMonth> = emptyList(),
    val incomeByCategory: List<FinanceCategoryAmount> = emptyList(),
    val expenseByCategory: List<FinanceCategoryAmount> = emptyList(),
)
