/*
 * Waits, then copies one string state into another. If the coroutine is cancelled during the
 * pause, target is left unchanged.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Copies the value of [source] into [target] after a 300 ms pause. */
class DelayedValueCopy(
    private val source: MutableState<String>,
    private val target: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        target.value = source.value
    }
}
