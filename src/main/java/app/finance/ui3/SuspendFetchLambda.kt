/*
 * Wraps a suspend fetch of the withdrawal with the given id and returns its result unchanged.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

class SuspendFetchLambda(
    val repository: FinanceApi,
    val id: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.getWithdrawal(id)
}
