package ministry.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Clears a shown flash after two seconds. */

suspend fun flashReset(visibleState: MutableState<Boolean>) {
    // Returns at once when the flash is already hidden, with no delay.
    if (visibleState.value) {
        delay(2_000L)
        visibleState.value = false
    }
}
