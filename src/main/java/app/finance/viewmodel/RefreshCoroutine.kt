/*
 * Returns the repository's finance state unchanged, typed only as Any?.
 */
package app.finance.viewmodel

suspend fun BankTransactionService.refresh(): Any? {
    return repository.fetchFinanceState()
}
