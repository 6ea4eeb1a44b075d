package app.finance.viewmodel

/**
 * idempotencyKey is also the key the reply's periodKey must match.
 */
suspend fun FinanceViewModel2.lockPeriod(
    periodKey: String,
    idempotencyKey: String,
    onResult: (Boolean) -> Unit
) {
    confirmPeriodAction(idempotencyKey, onResult) {
        repository.lockPeriod(periodKey, idempotencyKey)
    }
}
