/*
 * Composes the buttons of a paged dialog in a column: a step button that appears only for an inner
 * position, and a second button that is always present. Both buttons use a PageStepAction built
 * from the repository, chosenTracker and three integer states, told apart by a final 0 or 1. Each
 * also gets a PageStepLabel built from the same orderedTabs pair with the matching 0 or 1.
 */
package app.finance.screens

import D0.f_2
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.finance.update.LedgerRepository
import r0.G2_2

class PagedDialogContent(
    val orderedTabs: Pair<Int, Int>,
    val libraryStateHolder: LedgerRepository,
    val chosenTracker: Long,
    val quietRegional: MutableState<Int>,
    val secondaryView: MutableState<Int>,
    val messageItem: MutableState<Int>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When nothing changed and the composer is skipping, the existing buttons are kept as they
        // are.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Column {
                // The extra step button only shows while first lies strictly between 0 and second
                if (orderedTabs.first > 0 && orderedTabs.first < orderedTabs.second) {
                    // The action is keyed on the repository and chosenTracker, so it is rebuilt
                    // when either changes but otherwise keeps the three state objects it first
                    // captured. For example, orderedTabs (2, 5) shows this button, while (0, 5) or
                    // (5, 5) hides it.
                    val item = remember(libraryStateHolder, chosenTracker) {
                        PageStepAction(libraryStateHolder, chosenTracker, quietRegional, secondaryView, messageItem, 0)
                    }
                    G2_2.k(
                        item,
                        null,
                        false,
                        null,
                        null,
                        null,
                        f_2.b(893150603, PageStepLabel(orderedTabs, 0), composer),
                        composer,
                        805306368,
                        510
                    )
                }
                // This action is created on every composition path, so the second button exists
                // whatever orderedTabs holds.
                val str = remember(libraryStateHolder, chosenTracker) {
                    PageStepAction(libraryStateHolder, chosenTracker, quietRegional, secondaryView, messageItem, 1)
                }
                G2_2.k(
                    str,
                    null,
                    false,
                    null,
                    null,
                    null,
                    f_2.b(-1463971706, PageStepLabel(orderedTabs, 1), composer),
                    composer,
                    805306368,
                    510
                )
            }
        }
    }
}
