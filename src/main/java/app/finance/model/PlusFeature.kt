package app.finance.model

/** The personal-finance features that the plan ([PlanLevel]) allows or not. */
enum class PlusFeature {
    ENTRIES, MONTH_SUMMARY, CATEGORY_BREAKDOWN, CURRENCY, SEARCH, CSV_EXPORT, CUSTOM_CATEGORIES,
    ACCOUNTS, TRANSFERS, BUDGETS, BILLS, DEBTS, REPORTS, STATEMENT_IMPORT
}

typealias Feature = PlusFeature
typealias FinanceFeature = PlusFeature
