package app.finance.screens

import app.finance.model.PlusFeature

/** The Plan tab's pages of Personal Finance, in the order the tab lists them. */
enum class FinanceTool(val title: String, val subtitle: String) {
    INSIGHTS("Insights", "Your financial health score and generated advice."),
    BUDGETS("Budgets", "Monthly limits and your giving goal."),
    BILLS("Bills", "Recurring bills and income, with reminders."),
    DEBTS("Debts", "Track what you owe and plan to be free of it."),
    GOALS("Goals", "Save with a purpose."),
}

/**
 * The More tab's pages of Personal Finance, in the order the tab lists them; a page with a
 * [feature] shows only when the plan allows it.
 */
enum class ReportPage(val title: String, val subtitle: String, val feature: PlusFeature? = null) {
    MONTHLY("Monthly report", "A month's income, expenses, giving and net.", PlusFeature.REPORTS),
    CATEGORIES("Spending by category", "Where a month's expenses went.", PlusFeature.REPORTS),
    ACCOUNTS("Account balances", "What each account holds.", PlusFeature.REPORTS),
    GIVING("Giving report", "What you gave each month of a year.", PlusFeature.REPORTS),
    YEARLY("Yearly report", "A year's totals, month by month.", PlusFeature.REPORTS),
    IMPORT("Import statement", "Bank or card statement (PDF or CSV).", PlusFeature.STATEMENT_IMPORT),
    CATEGORIZE("Categorize", "Group similar lines and give them a category."),
    CUSTOM_CATEGORIES("Categories", "Add your own beside the built-in ones."),
    BACKUP("Backup", "Everything in one file locked with your password."),
}
