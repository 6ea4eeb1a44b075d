/*
 * Builds the budget claim screen as a LazyListScope builder. Each call to invoke appends list
 * items in a fixed order and reads the state values at that moment to decide which optional items
 * appear. The budget code picker appears only when the fund balance has per-code entries. Message
 * items appear only when the error or success text is non-null. The same state holders are passed
 * into several item lambdas, so items that read or write a shared holder work on one value.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.compose.lambdas.ComposableLambda
import app.finance.api.FinanceApi
import app.finance.ui.DispatchLambda
import app.finance.ui.ListIndexAccessor
import app.finance.ui2.ClaimListContent
import app.finance.ui2.AlleFenLambda
import app.finance.ui2.LambdaDispatcher
import app.finance.ui2.ScreenContentLambda
import app.navigation.SettingsTabContent
import com.melvaza.churchos.finance.model.DepartmentFundBalanceResponse

/**
 * Every MutableState here is typed Any?, so each read in invoke is cast to the type it expects. A
 * value of another type would fail that cast at runtime.
 */
class BudgetScreenContent(
    val densityThreshold: Double,
    val content: (Any?) -> Unit,
    val api: FinanceApi,
    val navigator: UploadQueue,
    val fundRepository: Any?,
    val departmentName: String,
    val title: String,
    val loadingState: MutableState<Any?>,
    val fundBalanceState: MutableState<Any?>,
    val selectedBudgetCodeState: MutableState<Any?>,
    val submitState: MutableState<Any?>,
    val expenseState: MutableState<Any?>,
    val approvalState: MutableState<Any?>,
    val receiptState: MutableState<Any?>,
    val attachmentState: MutableState<Any?>,
    val budgetLinesState: MutableState<Any?>,
    val onSubmitCallback: MutableState<Any?>,
    val errorMessageState: MutableState<Any?>,
    val successMessageState: MutableState<Any?>,
    val dialogState: MutableState<Any?>,
    val filterState: MutableState<Any?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = ComposableLambda(ClaimListContent(this.departmentName, 12), true, 1116392293))
        scope.item(content = CartItemRowStylesAlt.itemContent)
        scope.item(content = ComposableLambda(ScreenContentLambda(6, this.loadingState, this.fundBalanceState), true, 797195933))
        // A null fund balance and a null byBudgetCode both become an empty list, so the picker
        // item is skipped in either case.
        val fundBalance = this.fundBalanceState.value as DepartmentFundBalanceResponse?
        var budgetLines = if (fundBalance != null) fundBalance.byBudgetCode else null
        if (budgetLines == null) {
            budgetLines = emptyList()
        }
        if (!budgetLines.isEmpty()) {
            scope.item(content = ComposableLambda(SelectionPickerLambda(budgetLines, this.selectedBudgetCodeState, 0), true, 1678741440))
        }
        scope.item(content = ComposableLambda(AlleFenLambda(26, this.submitState), true, 2022861726))
        scope.item(content = ComposableLambda(RequestModel(1, this.expenseState, this.approvalState, this.receiptState, this.attachmentState), true, -1046439777))
        // The cast is to non-null List, so budgetLinesState must hold a list before invoke runs.
        // The key and content-type lambdas are built over this same list, so they line up with the
        // indices that items supplies.
        val lineItems = this.budgetLinesState.value as List<*>
        val keySelector = LambdaDispatcher(8)
        val itemKey = DispatchLambda(keySelector, 29, lineItems)
        val itemContentType = ListIndexAccessor(24, lineItems)
        // The row count is fixed from lineItems.size at this call. Each row also receives
        // budgetLinesState and onSubmitCallback.
        scope.items(lineItems.size, itemKey, itemContentType, ComposableLambda(NamedEntry(lineItems, this.navigator, this.budgetLinesState, this.onSubmitCallback, 1), true, -1091073711))
        scope.item(content = ComposableLambda(AlleFenLambda(27, this.budgetLinesState), true, 179226016))
        scope.item(content = ComposableLambda(PlaceholderItemLambda(this.densityThreshold, 2), true, 1404891809))
        scope.item(content = ComposableLambda(ChildItem(this.navigator, 1), true, -1664409694))
        // The error and success items are independent of each other. If both strings are set, both
        // items appear, with the error first.
        val errorMessage = this.errorMessageState.value as String?
        if (errorMessage != null) {
            scope.item(content = ComposableLambda(ClaimListContent(errorMessage, 10), true, -333222331))
        }
        val successMessage = this.successMessageState.value as String?
        if (successMessage != null) {
            scope.item(content = ComposableLambda(ClaimListContent(successMessage, 11), true, -1938719620))
        }
        // This item is always last. It receives the api, navigator and content callback, plus most
        // state holders; loadingState and fundBalanceState are not among them.
        scope.item(content = ComposableLambda(SettingsTabContent(this.content, this.api, this.navigator, this.fundRepository, this.title, this.budgetLinesState, this.expenseState, this.approvalState, this.receiptState, this.dialogState, this.successMessageState, this.errorMessageState, this.submitState, this.onSubmitCallback, this.attachmentState, this.selectedBudgetCodeState, this.filterState), true, -438743901))
    }
}
