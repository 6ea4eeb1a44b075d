package app.finance.model

/** One month's rows plus their totals. */
data class MonthGroup(
    val monthStart: Long,
    val entries: List<Any>,
    val incomeMinor: Long,
    val expenseMinor: Long,
    val givingMinor: Long,
)
