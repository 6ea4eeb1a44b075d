package app.finance.screens

/** The Plan tab's pages of Personal Finance, in the order the tab lists them. */
enum class FinanceTool(val title: String, val subtitle: String) {
    INSIGHTS("Insights", "Your financial health score and generated advice."),
    BUDGETS("Budgets", "Monthly limits and your giving goal."),
    BILLS("Bills", "Recurring bills and income, with reminders."),
    DEBTS("Debts", "Track what you owe and plan to be free of it."),
    GOALS("Goals", "Save with a purpose."),
}

/** The More tab's pages of Personal Finance, in the order the tab lists them. */
enum class ReportPage(val title: String, val subtitle: String) {
    IMPORT("Import statement", "Bank or card statement (PDF or CSV)."),
    CATEGORIZE("Categorize", "Group similar lines and give them a category."),
    CATEGORIES("Categories", "Add your own beside the built-in ones."),
}
