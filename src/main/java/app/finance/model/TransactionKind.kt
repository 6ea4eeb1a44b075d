package app.finance.model

/**
 * The kind of a personal-finance entry; entries store it by [name]. Each kind has its built-in
 * categories, the names the statement categorizer ([Categorizer], [StatementUtils]) assigns.
 */
enum class TransactionKind(val label: String, val builtInCategories: List<String>) {
    INCOME("Income", listOf("Salary", "Cashback & rebates", "Other income")),
    EXPENSE(
        "Expense",
        listOf(
            "Food", "Transport", "Utilities", "Housing", "Shopping", "Health", "Education",
            "Entertainment", "Travel", "Insurance", "Savings", "Debt payment", "Fees & interest",
            "Other expense"
        )
    ),
    GIVING("Giving", listOf("Tithe", "Offering", "Missions", "Other giving")),
    TRANSFER("Transfer", listOf("Transfer"));

    fun builtInNames(): List<String> = builtInCategories

    fun defaultCategories(): List<String> = builtInCategories
}
