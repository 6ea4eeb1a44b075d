package app.finance.viewmodel

/**
 * Returns the repository's budget lines for the year unchanged, untyped.
 */
suspend fun BankTransactionService.fetchBudgetLines(year: Int): Any? {
    return repository.getBudgetLines(year)
}
