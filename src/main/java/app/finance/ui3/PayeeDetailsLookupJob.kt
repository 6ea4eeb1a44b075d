/*
 * Suspending lookup that passes the input string to getPayeeDetails and returns its result
 * untyped.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

private class PayeeDetailsLookupJob(
    private val repository: FinanceApi,
) : suspend (String) -> Any? {
    override suspend fun invoke(input: String): Any? {
        return repository.getPayeeDetails(input)
    }
}
