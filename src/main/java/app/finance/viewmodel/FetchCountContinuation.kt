package app.finance.viewmodel

/**
 * Passes dashboardMode through unchanged to the summary request.
 */
internal suspend fun FinanceViewModel.fetchCount(dashboardMode: Int) = repository.getFinanceStateSummary(dashboardMode)
