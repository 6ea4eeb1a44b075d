/*
 * Requests that a rectangle built from the stored container size be brought into view.
 */
package ministry.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

@OptIn(ExperimentalFoundationApi::class)
private suspend fun scrollOffsetCoroutine(
    count: Int,
    clampToContent: Boolean,
    spacing: Float,
    bringIntoViewRequester: BringIntoViewRequester,
    stateHolder: MutableState<IntSize>,
) {
    // Nothing is requested when count is zero or negative, or when the stored height is not
    // positive.
    if (count <= 0) return
    // Packed size: width in the high 32 bits, height in the low 32 bits.
    val containerSize = stateHolder.value
    val h = containerSize.height
    if (h <= 0) return

    var contentExtent = 0f
    if (clampToContent) {
        // With height 100 and spacing 16 the top is 84, and spacing above 100 clamps it to 0.
        contentExtent = (h - spacing).coerceAtLeast(0f)
    }

    val totalExtent = h + count
    val width = containerSize.width
    val bottom = totalExtent
    // For width 300, height 100, count 5 and top 84, the result is Rect(0, 84, 300, 105).
    bringIntoViewRequester.bringIntoView(Rect(0f, contentExtent, width.toInt().toFloat(), bottom.toFloat()))
}
