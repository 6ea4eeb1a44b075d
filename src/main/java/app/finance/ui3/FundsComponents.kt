/*
 * One three-argument function object does one of three jobs, chosen by mode, and target is the
 * object that job writes to or reads. Mode 0 stores the kind, category and sub strings as a Triple
 * in a state. Mode 1 appends a picked file to a list state. Any other mode is a measure block that
 * caps the child to the dialog room and places it. Arguments are cast unchecked for the chosen
 * mode, so wrong types throw ClassCastException.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.finance.data.PickedFile
import com.melvaza.churchos.ministry.model.BudgetBuildRules
import ministry.ui.DialogRoom
import kotlin.math.min

internal class FundsComponents(
    private val mode: Int,
    private val target: Any?
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val kind = p1 as CategoryKind
                val category = p2 as String
                val sub = p3 as String
                (target as MutableState<Any?>).value = Triple(kind, category, sub)
                return Unit
            }
            1 -> {
                val bytes = p1 as ByteArray
                val name = p2 as String
                val mime = p3 as String
                val files = target as MutableState<List<PickedFile>>
                // Assigns a new list so the state registers a change. Files keep pick order, and
                // duplicates are kept.
                files.value = files.value + PickedFile(name, mime, bytes)
                return Unit
            }
            else -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val build = BudgetBuildRules
                // With no room, dialogRoomPx gets a null size and zero margins on every side.
                val room = target as DialogRoom?
                // Limit the dialog to the room left on screen in each direction.
                val widthPx = build.dialogRoomPx(
                    constraints.maxWidth,
                    room?.widthPx,
                    room?.leftPx ?: 0,
                    room?.rightPx ?: 0
                )
                val heightPx = build.dialogRoomPx(
                    constraints.maxHeight,
                    room?.heightPx,
                    room?.topPx ?: 0,
                    room?.bottomPx ?: 0
                )
                // Each min is clamped to its computed max so that min never exceeds max. For
                // example, minWidth 400 with widthPx 300 measures at exactly 300.
                val placeable = measurable.measure(
                    Constraints(
                        min(constraints.minWidth, widthPx),
                        widthPx,
                        min(constraints.minHeight, heightPx),
                        heightPx
                    )
                )
                return scope.layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
        }
    }
}
