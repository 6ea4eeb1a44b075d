/*
 * Fills a lazy list scope in one of two ways chosen by switchIndex. Mode 0 emits one leading
 * screen item and then one child row per element of items. Any other mode emits only per-element
 * session rows, with a key lambda supplied.
 */
package app.finance.ui2

import app.finance.ui.ListIndexAccessor
import app.finance.ui3.ListItemGetter
import app.finance.ui3.SessionItemLambda
import app.compose.lambdas.ComposableLambda
import app.management.ui.FieldSelector
import app.management.ui.MultiActionLambda
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class LazyListContent(val items: List<Any?>, val firstState: MutableState<Any?>, val secondState: MutableState<Any?>, val switchIndex: Int) : Function1<Any?, Unit> {
    /**
     * The argument must be a LazyListScope; anything else throws ClassCastException before any
     * item is added.
     */
    override fun invoke(value: Any?) { val scope = value as LazyListScope
        when (switchIndex) {
        0 -> {
            scope.item(content = ComposableLambda(ScreenContentLambda(0, firstState, secondState), true, 1848489778))
            val list = items
            // A null key leaves rows keyed by position, so they are matched by index when the list
            // changes.
            scope.items(list.size, null, ListIndexAccessor(2, list), ComposableLambda(ChildItem(list, firstState, 0), true, -632812321))
        }
        else -> {
            // Unlike mode 0, no leading item precedes these rows, and each row receives both
            // firstState and secondState.
            scope.items(items.size, MultiActionLambda(
                FieldSelector(19),
                 19, items), ListItemGetter(21, items), ComposableLambda(SessionItemLambda(items, firstState, secondState, 1), true, -632812321))
        }
    }
    }
}
