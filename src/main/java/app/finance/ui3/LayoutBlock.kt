/*
 * Places a measured child at offset zero inside a layout's placement scope, with the mode choosing
 * how. Modes 0 and 1 place it directly and do not mirror in right-to-left layouts; mode 2 mirrors
 * it; any other mode also mirrors it and draws it in a graphics layer.
 */
package app.finance.ui3

import androidx.compose.ui.layout.Placeable

@Suppress("ktlint", "detekt", "NAME_SHADOWING", "VariableNaming", "LocalVariableName", "MemberNameEqualsClassName", "unused")
internal class LayoutBlock(private val placeable: androidx.compose.ui.layout.Placeable, private val mode: Int) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        when (mode) {
            0, 1 -> with(scope) { placeable.place(0, 0, 0f) }
            2 -> with(scope) { placeable.placeRelative(0, 0) }
            else -> with(scope) { placeable.placeRelativeWithLayer(0, 0) }
        }
    }
}
