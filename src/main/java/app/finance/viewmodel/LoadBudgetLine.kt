package app.finance.viewmodel

/**
 * Returns the seed result as is; no state flags change.
 */
suspend fun BudgetViewModel2.seedDefaultBudgetLines(year: Int) = repository.seedBudgetLines(year)
