package app.finance.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Resets the flag to false 2.5 seconds after it was set.
private suspend fun MutableState<Boolean>.delayedReset() {
    if (value) {
        delay(2500)
        // The flag is cleared even if it was set again during the wait.
        value = false
    }
}
