/*
 * Waits 2.4 seconds and then clears the error, but only when an error is showing.
 */
package app.attendance

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ClearErrorAfterDelay(private val errorState: MutableState<String?>) {
    suspend fun run() {
        if (errorState.value != null) {
            delay(2400L)
            errorState.value = null
        }
    }
}
