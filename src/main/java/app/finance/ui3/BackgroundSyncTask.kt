package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.common.CallbackBlock
import app.finance.ui4.invokeInContext
import app.shared.StateUpdateCallback

/** Hands a callback over both states, wrapped in a suspend block, to [invokeInContext] on the given scope. */
internal class BackgroundSyncTask(
    private val firstState: v0.X_2,
    private val secondState: MutableState<Any?>,
) {
    suspend fun run(scope: a1.B_2) {
        // Each run builds a new callback and block, so nothing is shared between calls.
        scope.invokeInContext(CallbackBlock(StateUpdateCallback(firstState, secondState, 2), null))
    }
}
