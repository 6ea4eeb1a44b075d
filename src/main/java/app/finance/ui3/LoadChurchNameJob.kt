/*
 * Fetches the church name from the repository and publishes it as the value of a produceState
 * scope.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import androidx.compose.runtime.ProduceStateScope

private class LoadChurchNameJob(
    private val repository: FinanceApi,
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Any?>) {
        scope.value = this.repository.getChurchName()
    }
}
