/*
 * Fills a lazy list for a statement screen, always beginning with an action bar item. When no
 * statement is loaded, a request form follows. The remaining items come from the first matching
 * case, in this order: the loaded statement with its transactions, a loading item, an error
 * message, an empty-units notice, or the units in sorted order. All the state holders and
 * callbacks come from the caller and are only passed on to the child composables.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.core.CoroutineScopeHolder
import app.ui.ImagePicker
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement

class FinanceStatementContent(
    val onClose: () -> Unit,
    val onRetry: (Int, Int) -> Unit,
    val onSelect: (Int, Int) -> Unit,
    val rowRenderer: (Int, Int, Int) -> Unit,
    val dateFormatter: CoroutineScopeHolder,
    val onDateStart: ImagePicker,
    val onDateEnd: ImagePicker,
    val errorMessage: String?,
    val periodLabel: String,
    val units: ArrayList<FinanceOrgUnit>,
    val statementState: MutableState<FinanceSnapshotStatement?>,
    val accountState: MutableState<Int?>,
    val categoryState: MutableState<Int?>,
    val typeState: MutableState<Int?>,
    val fromState: MutableState<Int?>,
    val toState: MutableState<Int?>,
    val searchState: MutableState<Int?>,
    val listState: MutableState<Int?>,
    val isLoading: Boolean,
    val showHeader: Boolean,
    val showTotals: Boolean,
    val showDetails: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            StatementActionBar(
                statementState = statementState,
            )
        }
        // Both checks read the state when the list is built, not inside an item, so a change to
        // the statement only alters the list's shape once this builder runs again.
        if (statementState.value == null) {
            scope.item {
                StatementRequestForm(
                    showHeader = showHeader,
                    showTotals = showTotals,
                    onDateStart = onDateStart,
                    onDateEnd = onDateEnd,
                    periodLabel = periodLabel,
                )
            }
        }
        if (statementState.value != null) {
            // Cannot be null here because of the check above.
            val statement = statementState.value!!
            scope.item {
                BudgetLineContent(
                    statement = statement,
                    showDetails = showDetails,
                    dateFormatter = dateFormatter,
                    rowRenderer = rowRenderer,
                    onRetry = onRetry,
                    onSelect = onSelect,
                    accountState = accountState,
                    categoryState = categoryState,
                    statementState = statementState,
                    typeState = typeState,
                    fromState = fromState,
                    toState = toState,
                    searchState = searchState,
                )
            }
            // With no transactions, a single placeholder item is added in place of zero rows.
            if (statement.transactions.isEmpty()) {
                scope.item {
                    EmptyStateItems()
                }
            } else {
                val transactions = statement.transactions
                scope.items(transactions) { transaction ->
                    TransactionListItem(transaction, listState)
                }
            }
        } else if (isLoading) {
            scope.item {
                StatementWaitingContent()
            }
        } else if (errorMessage != null) {
            scope.item {
                ErrorMessageContent(
                    errorMessage = errorMessage,
                    onRetry = onClose,
                )
            }
        } else if (units.isEmpty()) {
            scope.item {
                FinanceEmptyStateContent()
            }
        } else {
            // sortedBy returns a new list, so the order of units itself is left unchanged.
            val sortedUnits = units.sortedBy(ListSortSelector(1))
            scope.items(sortedUnits) { unit ->
                UnitListItem(unit, statementState)
            }
        }
    }
}
