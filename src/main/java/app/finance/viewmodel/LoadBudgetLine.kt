package app.finance.viewmodel

/**
 * Returns the seed result as is; no state flags change.
 */
suspend fun BudgetViewModel2.loadBudgetLine(index: Int) = repository.seedBudgetLines(index)
