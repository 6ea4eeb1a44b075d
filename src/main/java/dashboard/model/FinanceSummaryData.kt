/*
 * Carries a serializable finance snapshot: account balances, yearly income and expense totals,
 * latest balance details, statement count and monthly cash flow.
 */
package dashboard.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error.
 */
@Serializable
data class FinanceSummaryData(
    val accounts: List<FinanceAccountBalance>? = null,
    val totalIncomeThisYear: Double? = null,
    val totalExpenseThisYear: Double? = null,
    val latestBalance: Double? = null,
    val latestBalanceAsOf: String? = null,
    val latestStatementMonth: String? = null,
    val statementCount: Int? = null,
    val monthlyCashFlow: List<MonthlyCashFlowItem>? = null
)
