/*
 * Suspending extension that returns whatever the repository's recheckWeeklyMatch call yields,
 * untyped.
 */
package app.finance.ui3

import app.finance.viewmodel.BankTransactionService

suspend fun BankTransactionService.loadAccountsCoroutine(): Any? = repository.recheckWeeklyMatch()
