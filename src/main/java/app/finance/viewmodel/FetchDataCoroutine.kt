/*
 * Returns the repository's org units unchanged, typed only as Any?.
 */
package app.finance.viewmodel

suspend fun BankTransactionService.fetchOrgUnits(): Any? {
    return repository.getOrgUnits()
}
