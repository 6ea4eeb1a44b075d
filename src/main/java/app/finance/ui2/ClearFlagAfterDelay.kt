/*
 * Suspends two seconds, then resets the given flag to false.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun clearFlagAfterDelay(flag: MutableState<Boolean>) {
    delay(2000)
    flag.value = false
}
