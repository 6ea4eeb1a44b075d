/*
 * Packs three unrelated callbacks into one class, chosen by kind, with each branch reading the
 * fields through casts. Kind 0 fills a lazy list with a header and then either an empty-state item
 * or keyed rows. Kind 1 treats the input as a tap offset and toggles a zoom scale and pan offset.
 * Any other kind treats the input as a confirmation flag and routes a value to a callback. If kind
 * and field types do not match, the casts fail.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.compose.lambdas.ComposableLambda
import app.navigation.ContentLambda
import app.finance.ui.DispatchLambda
import app.finance.ui.ListIndexAccessor
import app.ministry.MinistryViewModel
import ministry.ui.BooleanCallbackInvoker

class ListBuilderLambda(
    val expanded: Boolean,
    val items: Any,
    val callback: Any,
    val extra: Any,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Builds the list variant, with kind fixed at 0.
     */
    constructor(
        items: List<*>,
        callback: () -> Unit,
        expanded: Boolean,
        extra: (String) -> Unit,
    ) : this(expanded, items, callback, extra, 0)

    override fun invoke(input: Any?): Unit {
        when (kind) {
            0 -> {
                val lazyColumn = input as LazyListScope
                val onClick = callback as () -> Unit
                val list = items as List<*>
                lazyColumn.item(null, null, ComposableLambda(ContentLambda(list, 7, onClick), true, 1194629247))
                // An empty list shows only the header and the shared empty-state item.
                if (list.isEmpty()) {
                    lazyColumn.item(null, null, BudgetScreenLambdas.emptyState)
                } else {
                    val archiveTarget =
                        ArchiveTarget(8)
                    val size = list.size
                    val itemKey = DispatchLambda(archiveTarget, 22, list)
                    val itemType = ListIndexAccessor(20, list)
                    val renderer =
                        FinanceListItemRenderer(list, expanded, extra as (String) -> Unit, 0)
                    lazyColumn.items(
                        size,
                        itemKey,
                        itemType,
                        ComposableLambda(renderer, true, -632812321)
                    )
                }
            }
            1 -> {
                val tap = input as Offset
                // When expanded is true, taps change nothing.
                if (!expanded) {
                    val scale = items as MutableFloatState
                    val currentScale = scale.floatValue
                    val offsetState = callback as MutableState<Offset>
                    val newOffset: Offset
                    // Toggles between 1x and 2x zoom around the tapped point
                    if (currentScale > 1.01f) {
                        // A scale above 1.01 counts as zoomed, so a tap resets to 1x and
                        // recentres. For example, tapping at (100, 50) while at 1x sets the scale
                        // to 2 and a target of (-100, -50), which is then clamped against the
                        // extra state.
                        scale.floatValue = 1.0f
                        newOffset = Offset.Zero
                    } else {
                        scale.floatValue = 2.0f
                        val target = Offset(-tap.x, -tap.y)
                        newOffset = ZoomOffsets.clamp(extra as MutableState<*>, target, 2.0f)
                    }
                    offsetState.value = newOffset
                }
            }
            else -> {
                val confirmed = input as Boolean
                val value = callback as String
                val onResult = extra as (String) -> Unit
                // Only a confirmed input while not expanded goes through the view model, which
                // receives an invoker wrapping value and onResult. Every other case calls onResult
                // at once.
                if (confirmed && !expanded) {
                    val invoker = BooleanCallbackInvoker(0, value, onResult)
                    (items as MinistryViewModel).requestConfirmation(value, invoker)
                } else {
                    onResult(value)
                }
            }
        }
        return Unit
    }
}
