/*
 * Wraps a list refresh as a suspend block that a coroutine launcher can run. The coroutine scope
 * it receives goes unused. The repository and all four page, loading, error and selection states
 * are passed through to loadList unchanged, so that call alone decides what they hold.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope

@Suppress("ktlint", "detekt", "NAME_SHADOWING", "VariableNaming", "LocalVariableName", "MemberNameEqualsClassName", "unused")
internal class RefreshSuspendLambda2(private val repository: FinanceApi, private val pageState: MutableState<Any?>, private val loadingState: MutableState<Any?>, private val errorState: MutableState<Any?>, private val selectedState: MutableState<Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadList(repository, pageState, loadingState, errorState, selectedState)
    }
}
