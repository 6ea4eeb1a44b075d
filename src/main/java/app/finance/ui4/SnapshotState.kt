package app.finance.ui4

import app.finance.model.FinanceSnapshot2

/**
 * Whether the ledger holds anything the member entered or set, so that an empty one is never
 * saved over a file that held data.
 */
val FinanceSnapshot2.isLoaded: Boolean
    get() = accounts.isNotEmpty() || entries.isNotEmpty() || budgets.isNotEmpty() ||
        recurring.isNotEmpty() || debts.isNotEmpty() || goals.isNotEmpty() ||
        contributions.isNotEmpty() || imports.isNotEmpty() || customCategories.isNotEmpty() ||
        rules.isNotEmpty() || builtInSubcategories.isNotEmpty() ||
        givingGoalPercent != null || emergencyFundTargetMonths != null
