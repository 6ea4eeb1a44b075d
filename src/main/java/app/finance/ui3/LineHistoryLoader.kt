/*
 * Runs a suspend loader once and publishes the entries of a successful response into a Compose
 * state. Error, network-error and unauthorized results all set that state to null, so callers
 * cannot tell failures apart from it.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.LineHistoryEntry
import com.melvaza.churchos.finance.model.LineHistoryResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

internal class LineHistoryLoader(private val loader: suspend () -> APIResult<LineHistoryResponse>, private val target: MutableState<List<LineHistoryEntry>?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = this.target
        val result = this.loader()
        // The safe-call chain also yields null if the cast fails, which is what clears the state
        // on any non-success result.
        target.value = (result as? APIResult.Success<LineHistoryResponse>)?.data?.entries
    }
}
