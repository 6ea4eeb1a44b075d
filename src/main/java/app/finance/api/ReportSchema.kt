package app.finance.api

/**
 * A category list of the church finance snapshot: [listKey] is the snapshot key of its list, and
 * [schemaKey] its key in the `categorySubcategories` map.
 */
enum class ReportSchema(val listKey: String, val schemaKey: String) {
    INCOME("customIncomeCategories", "income"),
    EXPENSE("customExpenseCategories", "expense"),
}
