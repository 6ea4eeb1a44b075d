/*
 * Fetches one page's summary into shared state, setting Loading first so observers see progress
 * until fetchSummary returns.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope

class LoadPageCoroutine(
    val repository: FinanceApi,
    val pageId: Int,
    val state: MutableState<AlleFenState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.value = AlleFenState.Loading;
        state.value = fetchSummary(repository, pageId);
    }
}
