/*
 * Renders a single lazy-list row chosen by kind, casting the entry at items[index] and the untyped
 * payload and extraState to the types that row needs. Kinds 0 and 1 draw bank review lines, kind 2
 * a reconciliation match, and every other kind a claim budget option. Each row passes
 * selectionState to its click handler or content, so rows built with the same state share one
 * selection.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.finance.ui.FinanceScreenContent
import app.finance.ui4.ClaimBudgetComponents
import app.finance.viewmodel.ReconciliationViewModel
import app.ui.ArrowUpSurface
import com.melvaza.churchos.finance.model.BankReviewLine
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.ReconciliationMatch
import com.melvaza.churchos.finance.model.ReconciliationSession

// Renders one lazy-list row; kind selects the item type, and payload and
// extraState hold whatever that row type needs.
class ItemRowRenderer(
    private val kind: Int,
    private val payload: Any?,
    private val selectionState: MutableState<Any?>,
    private val extraState: Any?,
    private val items: List<Any>,
) {
    /**
     * The scope parameter is not read; index picks the entry from items and must be within its
     * bounds.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
                // Debit line: payload is read as the account label and must be non-null or the !!
                // throws, and extraState must be a MutableState or the cast fails.
                0 -> {
                    val line = items[index] as BankReviewLine
                    val account = payload as String?
                    ReviewLineRow(
                        line = line,
                        account = account!!,
                        onClick = BankReviewLineClickHandler(
                            selectionState = selectionState,
                            accountState = extraState as MutableState<Any?>,
                            line = line,
                            isCredit = false,
                        ),
                    )
                }
                // Same as kind 0 except isCredit is true, and payload is read as the fund label.
                1 -> {
                    val line = items[index] as BankReviewLine
                    val fund = payload as String?
                    ReviewLineRow(
                        line = line,
                        account = fund!!,
                        onClick = BankReviewLineClickHandler(
                            selectionState = selectionState,
                            accountState = extraState as MutableState<Any?>,
                            line = line,
                            isCredit = true,
                        ),
                    )
                }
                // The match fills the selectionState parameter, while this renderer's own
                // selectionState goes in as selectedLineIds; payload must be a
                // ReconciliationSession and extraState a ReconciliationViewModel.
                2 -> {
                    val match = items[index] as ReconciliationMatch
                    ArrowUpSurface.iconSurface(modifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1f)) {
                        FinanceScreenContent(
                            account = payload as ReconciliationSession,
                            viewModel = extraState as ReconciliationViewModel,
                            selectionState = match,
                            selectedLineIds = selectionState,
                        )
                    }
                }
                else -> {
                    // Reached for any kind other than 0, 1 or 2. The row shows as selected when
                    // option.budgetLineId equals payload, so a null payload selects no option with
                    // a non-null id; extraState must be a one-argument callback.
                    val option = items[index] as ClaimBudgetLineOption
                    ClaimBudgetComponents.LabelledRow(
                        label = ClaimBudgetComponents.budgetLineLabel(option),
                        null,
                        selected = option.budgetLineId == payload as String?,
                        onClick = BudgetOptionClickHandler(
                            extraState as ((Any?) -> Unit),
                            option,
                            selectionState,
                        ),
                    )
                }
        }
    }
}
