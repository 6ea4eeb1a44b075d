package app.finance.ui3

import app.finance.viewmodel.FinanceViewModel3

/**
 * Only the repository's recheckWeeklyMatch result is returned, untyped.
 */
suspend fun FinanceViewModel3.loadAccountsCoroutine(): Any? = repository.recheckWeeklyMatch()
