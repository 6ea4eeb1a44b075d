package app.finance.ui3

/**
 * The figure a finance drill-down opens on: its title, the line under it, and the activity kind
 * the server groups ([kind], sent as the `kind` query of GET /api/finance/activity).
 */
enum class TransactionType(val label: String, val description: String, val kind: String) {
    INCOME("Income", "Money received in the year", "income"),
    EXPENSES("Expenses", "Money spent in the year", "expense"),
    BALANCE("Financial position", "Opening and closing balances of the church's accounts", "balance"),
}
