/*
 * Holds one month's totals in minor units. Net is income less expense and giving, and the savings
 * rate is null without positive income.
 */
package app.finance.model

data class MonthSummary(
    val incomeMinor: Long,
    val expenseMinor: Long,
    val givingMinor: Long,
    val entryCount: Int,
    val byCategory: List<PFCategoryTotal>,
) {
    val netMinor: Long get() = incomeMinor - expenseMinor - givingMinor
    val savingsRate: Double? get() = if (incomeMinor > 0) netMinor.toDouble() / incomeMinor else null
}

typealias PFMonthSummary = MonthSummary
