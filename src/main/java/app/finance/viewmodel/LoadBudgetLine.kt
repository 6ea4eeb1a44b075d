/*
 * Passes a year to the repository's budget-line seeding and returns its result.
 */
package app.finance.viewmodel

suspend fun ChurchBudgetViewModel.seedDefaultBudgetLines(year: Int) = repository.seedBudgetLines(year)
