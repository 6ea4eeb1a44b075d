/*
 * Renders one lazy-list item. In kind 0 a toggle button always shows; only while expanded is true
 * does it show a caption, a horizontally scrolling row of filter chips bound to selectedReason,
 * and a full-width action button over the rows. Other kinds hand every state, unchanged, to
 * CardContent inside an AppCard. Click handlers are wrapped in remember, so recomposition reuses
 * the same handler objects instead of building new ones.
 */
package app.finance.ui3

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.ui2.DropdownLabel
import app.finance.ui2.StateSetter2
import app.finance.viewmodel.BankTransactionService
import app.ui.AppCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * Serves two list item layouts, picked by kind. Kind 0 shows an expandable reason filter over a
 * row list. Any other kind shows a card built from a BankTransactionService. The meaning of source
 * depends on kind.
 */
class ReportSectionLambda2 private constructor(
    val kind: Int,
    val source: Any?,
    val expanded: MutableState<*>,
    val detailState: MutableState<*>,
    val selectedReason: MutableState<*>,
    val count: Int,
    val actionState: MutableState<*>,
) : @Composable LazyItemScope.() -> Unit {

    /**
     * Stores the item as source under kind 1. count comes after selectedReason here but after
     * expanded in the rows constructor, so the two calls are not interchangeable.
     */
    constructor(
        item: BankTransactionService,
        expanded: MutableState<*>,
        detailState: MutableState<*>,
        selectedReason: MutableState<*>,
        count: Int,
        actionState: MutableState<*>,
    ) : this(1, item, expanded, detailState, selectedReason, count, actionState)

    /**
     * rows must be an ArrayList, because invoke casts source back to that type.
     */
    constructor(
        rows: ArrayList<*>,
        expanded: MutableState<*>,
        count: Int,
        detailState: MutableState<*>,
        selectedReason: MutableState<*>,
        actionState: MutableState<*>,
    ) : this(0, rows, expanded, detailState, selectedReason, count, actionState)

    /**
     * The LazyItemScope receiver is not used by either branch.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                // Kind 0 requires expanded to hold a Boolean and selectedReason a String.
                val isExpanded = expanded as MutableState<Boolean>
                val reason = selectedReason as MutableState<String>
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // remember without keys keeps the handler from the first composition, bound to
                    // the state that was passed at that time.
                    val onToggle = remember { StateAction(27, isExpanded) }
                    TextButton(
                        onClick = onToggle,
                        content = ExpandButtonContent(count, 0, isExpanded, detailState),
                    )
                    // Collapsing removes the chips and the button from composition, so their
                    // remembered handlers are dropped and rebuilt on the next expand.
                    if (isExpanded.value) {
                        Text(
                            text = stringResource(2131690002),
                            color = ColorTokens.muted(),
                            style = TextStyles.caption,
                        )
                        Row(
                            modifier = Modifier.horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // The order of this list sets the chip order from left to right.
                            val reasonOptions = listOf(
                                "",
                                "unclear_remark",
                                "possible_return",
                                "possible_wrong_transfer",
                                "sunday_above_threshold",
                                "saved_review",
                            )
                            for (option in reasonOptions) {
                                // Keyed by option, so each chip keeps its own handler bound to
                                // reason.
                                val onSelect = remember(option) { StateSetter2(option, reason, 9) }
                                // A chip is selected only when reason equals its option exactly,
                                // so a value outside the list highlights no chip.
                                FilterChip(
                                    selected = reason.value == option,
                                    onClick = onSelect,
                                    label = DropdownLabel(option, 12),
                                )
                            }
                        }
                        val onAction = remember { StateAction(28, actionState) }
                        // This cast holds only for the rows constructor, which is the one that
                        // sets kind 0.
                        val rows = source as ArrayList<*>
                        Button(
                            onClick = onAction,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !rows.isEmpty(),
                            content = ListButtonContent(rows, 0),
                        )
                    }
                }
            }
            else -> {
                // source must be the BankTransactionService from the item constructor.
                AppCard(
                    modifier = Modifier.fillMaxWidth(),
                    content = CardContent(
                        source as BankTransactionService,
                        expanded,
                        detailState,
                        selectedReason,
                        count,
                        actionState,
                    ),
                )
            }
        }
    }
}
