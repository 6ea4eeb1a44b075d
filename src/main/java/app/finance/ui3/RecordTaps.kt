/*
 * Waits for taps in a pointer-input block. Each tap adds one to tapCount and stores the tap's
 * offset in lastTap.
 */
package app.finance.ui3

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer-input body that reports taps to the given states. */
internal suspend fun PointerInputScope.recordTaps(
    tapCount: MutableIntState,
    lastTap: MutableState<Offset?>,
) {
    detectTapGestures(onTap = { offset ->
        tapCount.intValue++
        lastTap.value = offset
    })
}
