/*
 * If the flag is set, waits two seconds in the given coroutine and then clears it; an unset flag
 * returns at once.
 */
package app.ui.church

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearFlagAfterDelay(
    val flag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (flag.value) {
            delay(2000L)
            flag.value = false
        }
    }
}
