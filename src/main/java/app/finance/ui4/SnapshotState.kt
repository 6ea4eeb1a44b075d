package app.finance.ui4

import app.finance.model.PFSnapshot

/**
 * Whether the ledger holds anything the member entered or set, so that an empty one is never
 * saved over a file that held data.
 */
val PFSnapshot.isLoaded: Boolean
    get() = accounts.isNotEmpty() || entries.isNotEmpty() || budgets.isNotEmpty() ||
        recurring.isNotEmpty() || debts.isNotEmpty() || goals.isNotEmpty() ||
        contributions.isNotEmpty() || imports.isNotEmpty() || customCategories.isNotEmpty() ||
        rules.isNotEmpty() || builtInSubcategories.isNotEmpty() ||
        givingGoalPercent != null || emergencyFundTargetMonths != null
