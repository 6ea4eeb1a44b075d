/*
 * Runs a suspend fetch and stores its ClaimSummary in targetState.
 */
package app.finance.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

internal class FetchStateCoroutine(
    private val block: suspend () -> Any?,
    private val targetState: MutableState<ClaimSummary?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val resultState = targetState
        val result = block()
        // Any result that is not a Success sets the state to null, clearing an earlier summary.
        resultState.value = (result as? APIResult.Success<*>)?.data as ClaimSummary?
    }
}
