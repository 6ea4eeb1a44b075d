/*
 * Fills a dropdown menu's column with one item per list element. Kind picks the element type and
 * the label and click action each item gets: 0 for strings, 1 for member directory cards, 2 for
 * accounts, and any other value for debt records. The casts are unchecked, so items must hold the
 * type that matches kind. The selection, query and extra states are passed on to the click
 * actions.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.finance.model.Account
import app.finance.model.DebtRecord
import app.finance.model.TransactionKind
import app.finance.ui.ActionDispatcher
import app.finance.ui2.ScreenStateLambda
import app.finance.screens.AccountFormLambda
import app.finance.screens.ApplyRenameAction
import app.finance.screens.DebtTitleContent
import app.finance.screens.MotionSpecs
import app.finance.screens.ResetDialogStateAction
import app.growth.ui.MemberCardComposable
import app.management.ui.ThemeColorsE
import app.ui.church.ResetStateAction
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import ministry.ui.ProposalViewAction

/**
 * Serves as the content lambda of a dropdown menu in a ColumnScope. kind is fixed at construction
 * and selects one branch for every composition.
 */
class DropdownMenuItems(
    val items: List<*>,
    val selection: MutableState<TransactionKind>,
    val query: MutableState<Any?>,
    val extra: MutableState<Any?>,
    val kind: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * The body is wrapped as a composable lambda and called at once with the caller's composer and
     * change flags.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = (@Composable {
        when (kind) {
            0 -> {
                // Each string becomes one item, so an empty list yields an empty menu for this
                // kind.
                val list = items as List<String>
                for (element in list) {
                    DropdownMenuItem(
                        text = CategoryLabel(element, 10),
                        onClick = ActionDispatcher(element, selection, query, extra, 14)
                    )
                }
            }
            1 -> {
                val list = items as List<MemberDirectoryCard>
                if (list.isEmpty()) {
                    // Placeholder entry shown when there is nothing to pick
                    DropdownMenuItem(
                        text = ThemeColorsE.emptyListText,
                        onClick = ScreenStateLambda(3),
                        enabled = false
                    )
                }
                for (element in list) {
                    DropdownMenuItem(
                        text = MemberCardComposable(element, 1),
                        onClick = ActionDispatcher(element, selection, query, extra, 25)
                    )
                }
            }
            2 -> {
                // Kind 2 puts one leading entry ahead of the accounts unless the current selection
                // is TRANSFER. For TRANSFER, only the accounts are listed.
                if (selection.value != TransactionKind.TRANSFER) {
                    DropdownMenuItem(
                        text = MotionSpecs.fadeSpec,
                        onClick = ResetStateAction(29, query, extra)
                    )
                }
                val list = items as List<Account>
                for (element in list) {
                    DropdownMenuItem(
                        text = AccountFormLambda(element, 3),
                        onClick = ApplyRenameAction(element, query, extra, 2)
                    )
                }
            }
            else -> {
                // The default branch always starts with one fixed entry before the debt records,
                // so its menu is never empty, even for an empty list.
                DropdownMenuItem(
                    text = MotionSpecs.scaleSpec,
                    onClick = ResetDialogStateAction(0, selection, query)
                )
                val list = items as List<DebtRecord>
                for (element in list) {
                    DropdownMenuItem(
                        text = DebtTitleContent(element, 1),
                        onClick = ProposalViewAction(element, selection, extra, query, 8)
                    )
                }
            }
        }
    } as (Composer, Int) -> Unit)(composer, changed)
}
