package app.finance.viewmodel

/**
 * Returns the repository's budget lines for periodId unchanged, untyped.
 */
suspend fun BankTransactionService.loadPeriod(periodId: Int): Any? {
    return repository.getBudgetLines(periodId)
}
