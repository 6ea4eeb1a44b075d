package app.finance.viewmodel

/**
 * Declares an extension that returns the repository's finance settings.
 */
internal suspend fun FinanceViewModel.loadFinanceSettings() = repository.getFinanceSettings()
