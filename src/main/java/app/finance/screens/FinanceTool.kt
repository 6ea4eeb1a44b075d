package app.finance.screens

/** The Plan tab's pages of Personal Finance, in the order the tab lists them. */
enum class FinanceTool(val title: String, val subtitle: String) {
    BUDGETS("Budgets", "Monthly limits and your giving goal."),
    GOALS("Goals", "Save with a purpose."),
    DEBTS("Debts", "Track what you owe and plan to be free of it."),
}

/** The More tab's pages of Personal Finance, in the order the tab lists them. */
enum class ReportPage(val title: String, val subtitle: String) {
    CATEGORIES("Categories", "Add your own beside the built-in ones."),
}
