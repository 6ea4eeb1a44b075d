/*
 * Builds the lazy list for an account's transaction screen, adding items in a fixed order: header,
 * total card, report section, transaction section, review tools, then a loading item, an empty
 * item or the rows. Review-only items appear only when review mode is on and the status state
 * reads "Review". The state holders are read each time the list is built, so the items reflect
 * their values at that moment.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.finance.ui.ListItemRenderer
import app.finance.viewmodel.BankTransactionService
import com.melvaza.churchos.finance.model.BankTransactionRow

class TransactionList(
    private val reviewCount: Int,
    private val isReviewMode: Boolean,
    private val transactions: List<BankTransactionRow>,
    private val accountId: Int,
    private val onOptionSelected: (String) -> Unit,
    private val options: List<String>,
    private val total: Double,
    private val busyState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val savedState: MutableState<Boolean>,
    private val selectedState: MutableState<String?>,
    private val statusState: MutableState<String>,
    private val viewModel: BankTransactionService,
    private val searchState: MutableState<String>,
    private val filterState: MutableState<String>,
    private val sortState: MutableState<String>,
    private val selectedIdsState: MutableState<Set<String>>,
    private val expandedState: MutableState<String?>,
    private val draftState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val itemsState: MutableState<List<Any>>,
    private val emptyState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.item { content(accountId, onOptionSelected, options) }
        scope.item { FinanceTotalCard(total, busyState, errorState, savedState, selectedState) }
        // This detail item for pending reviews shows only while the status is not "Review", so it
        // never appears beside the review tools below.
        if ((reviewCount > 0 && statusState.value != "Review")) {
            scope.item { detailItem(viewModel, reviewCount, 0) }
        }
        scope.item { FinanceReportSection(viewModel, searchState, filterState, sortState, reviewCount, statusState) }
        scope.item { section(transactions) }
        // Only offered while some row still needs review
        if ((isReviewMode && statusState.value == "Review" && transactions.any { it.needsReview })) {
            scope.item { reviewCandidates(transactions, viewModel, selectedIdsState, expandedState, draftState, noteState) }
        }
        if ((isReviewMode && statusState.value == "Review")) {
            scope.item { detailItem(viewModel, accountId, 1) }
        }
        if ((isReviewMode && statusState.value == "Review")) {
            scope.item { detailItem(viewModel, accountId, 2) }
        }
        if ((isReviewMode && statusState.value == "Review")) {
            scope.item { ReviewSession(viewModel) }
        }
        // A message item shows only when no items are loaded, emptyState is false and a message is
        // set.
        if (itemsState.value.isEmpty() && !emptyState.value) {
            val message = messageState.value
            if (message != null) {
                scope.item { view(accountId, message, viewModel) }
            }
        }
        // When emptyState is true and no items are loaded, a loading item replaces the rows.
        // Otherwise the transactions are drawn, or an empty placeholder if there are none.
        if ((emptyState.value && itemsState.value.isEmpty())) {
            scope.item { FinanceLoadingState() }
        } else {
            if (transactions.isEmpty()) {
                scope.item { FinanceEmptyState(accountId, itemsState) }
            } else {
                // Rows are keyed by id, so each id must be unique within the list.
                scope.items(transactions, key = { it.id }) { row ->
                    ListItemRenderer(row, transactions, viewModel, selectedIdsState, expandedState, searchState)
                }
            }
        }
    }
}
