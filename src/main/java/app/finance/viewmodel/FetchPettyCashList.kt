/*
 * Declares an extension that returns the repository's petty cash list.
 */
package app.finance.viewmodel

internal suspend fun FinanceViewModel.fetchPettyCashList() = repository.getPettyCashList()
