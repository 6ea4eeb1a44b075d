package app.finance.viewmodel

/**
 * periodKey is the key the reply's periodKey must match.
 */
suspend fun FinancePeriodsViewModel.lockPeriod(
    periodKey: String,
    idempotencyKey: String,
    onResult: (Boolean) -> Unit
) {
    confirmPeriodAction(periodKey, onResult) {
        repository.lockPeriod(periodKey, idempotencyKey)
    }
}
