package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class StateRefreshCoroutine(
    val stateHolder: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. The work is the single call below.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Moves the held state back to index 0.
        stateHolder.scrollToItem(0)
    }
}
