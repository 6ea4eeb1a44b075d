package app.finance.viewmodel

/**
 * Passes the year through unchanged to the summary request.
 */
internal suspend fun FinanceViewModel.fetchFinanceStateSummary(year: Int) = repository.getFinanceStateSummary(year)
