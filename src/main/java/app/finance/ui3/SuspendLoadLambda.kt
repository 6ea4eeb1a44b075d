/*
 * Suspend function object that calls refreshState with the stored repository and state, ignoring
 * the scope it receives.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SuspendLoadLambda(
    val repository: FinanceApi,
    val loadState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshState(repository, loadState)
    }
}
