package app.finance.ui3

import app.finance.api.ReportSchema
import app.finance.viewmodel.TransactionCategories

/**
 * The two kinds of church finance categories: [label] names the kind, [schema] is where the
 * finance state keeps the church's own categories and their subcategories, and [builtIn] lists the
 * categories every church has.
 */
enum class CategoryType(val label: String, val schema: ReportSchema, val builtIn: List<String>) {
    INCOME("Income", ReportSchema.INCOME, TransactionCategories.incomeCategories),
    EXPENSE("Expense", ReportSchema.EXPENSE, TransactionCategories.expenseCategories),
}
