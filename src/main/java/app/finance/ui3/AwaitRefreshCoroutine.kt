/*
 * Wraps repository.refresh() as a callable suspend function object and returns whatever refresh
 * yields.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

class AwaitRefreshCoroutine(
    private val repository: FinanceApi,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return repository.refresh()
    }
}
