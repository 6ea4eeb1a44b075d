package app.finance.ui3

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Records one stroke: the first down starts a new point list, and each further position
 * of the same pointer is appended to it until the pointer is released.
 */
internal class CollectFlowToList(private val resultList: SnapshotStateList<List<Offset>>) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        val down = awaitFirstDown()
        // Consuming the down stops other pointer handlers from also acting on the stroke's start.
        down.consume()
        resultList.add(listOf(down.position))

        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            // Only the pointer that started the stroke is followed; other fingers are ignored.
            val change = event.changes.firstOrNull { it.id == down.id }
            if (change == null || !change.pressed) {
                break
            }

            val idx = resultList.lastIndex
            if (idx >= 0) {
                // Assigning a new list to the slot, rather than changing the old one, makes the
                // snapshot list record a change so readers recompose.
                resultList[idx] = resultList[idx] + change.position
            }

            change.consume()
        }
    }
}
