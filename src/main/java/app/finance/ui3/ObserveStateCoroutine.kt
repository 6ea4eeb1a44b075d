/*
 * Runs a gesture loop that hands one enabled flag and three states to handlePointerGesture for
 * every gesture.
 */
package app.finance.ui3

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Handles every pointer gesture with the captured flag and states.
private suspend fun PointerInputScope.observeState(
    isEnabled: Boolean,
    gestureState: MutableFloatState,
    isLoading: MutableState<Boolean>,
    isLoadingMutable: MutableState<Boolean>
) {
    // awaitEachGesture begins a new pass after each gesture ends, until the pointer input
    // coroutine is cancelled.
    awaitEachGesture {
        handlePointerGesture(isEnabled, gestureState, isLoading, isLoadingMutable)
    }
}
