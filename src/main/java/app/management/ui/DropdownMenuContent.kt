/*
 * Fills a dropdown menu column with numbered option items: kind 0 yields seven items indexed 0 to
 * 6, and any other kind yields twenty-four indexed 0 to 23. Each label comes from
 * OptionLabelContent, and each click handler is a DropdownItemAction over the same shared holders,
 * its last argument 0 or 1 matching the branch.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.common.OptionLabelContent
import app.compose.lambdas.ComposableLambdas

class DropdownMenuContent(
    private val state: DropdownState,
    private val selection: MutableState<Any?>,
    private val pendingState: MutableState<Any?>,
    private val pendingSelection: MutableState<Any?>,
    val kind: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                for (a in 0..6) {
                    androidx.compose.material3.DropdownMenuItem(
                        text = ComposableLambdas.b(234901684, OptionLabelContent(a, 16), composer),
                        onClick = remember(state, a) {
                            // Keyed on state and the index, so each handler survives recomposition
                            // and is rebuilt only when the state object changes; the selection
                            // holders are not keys.
                            DropdownItemAction(state, a, selection, pendingState, pendingSelection, 0)
                        }
                    )
                }
            }
            else -> {
                for (a in 0..23) {
                    androidx.compose.material3.DropdownMenuItem(
                        text = ComposableLambdas.b(1074710813, OptionLabelContent(a, 17), composer),
                        onClick = remember(state, a) {
                            DropdownItemAction(state, a, selection, pendingState, pendingSelection, 1)
                        }
                    )
                }
            }
        }
    }
}
