/*
 * Fills a lazy list for one unmatched budget transaction, passing item builders to the receiver in
 * a fixed order: two leading items, an optional message, a confirm item, a toggle item, the
 * unmatched entries, then the matched and other sections, and a footer last. Which parts appear
 * depends on messageState, on whether the entry lists are empty, and on whether transactionsState
 * and budgets are empty. The same state holders (selectedState, expandedState, checkedState and
 * others) are handed to several item builders at once.
 */
package app.finance.ui3

import app.finance.ui.DispatchLambda
import app.finance.ui.FinanceScreenLambda
import app.finance.ui.ItemIndexFunction
import app.finance.ui4.NewcomerScreens2
import app.finance.ui2.ClaimListContent
import app.finance.ui2.AlleFenLambda
import app.finance.ui2.LambdaDispatcher
import app.finance.viewmodel.ChurchBudgetViewModel
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Holds every input invoke needs; all are read-only properties. tabIndex, filterState and
 * dialogState reach only OutsideBudgetConfirmItem, and groupedByDate reaches only the two
 * TransactionGroupItem builders.
 */
class BudgetTransactionListContent(
    val unmatchedEntries: List<*>,
    val budgets: List<*>,
    val matchedEntries: ArrayList<*>,
    val otherEntries: ArrayList<*>,
    val onSelect: Function0<*>,
    val transaction: UnmatchedBudgetTransaction,
    val messageState: v0.U_2<*>,
    val selectedState: v0.U_2<*>,
    val viewModel: ChurchBudgetViewModel,
    val tabIndex: Int,
    val expandedState: v0.U_2<*>,
    val dialogState: Function2<*, *, *>,
    val checkedState: v0.U_2<*>,
    val filterState: v0.U_2<*>,
    val toggleState: v0.U_2<*>,
    val transactionsState: v0.U_2<*>,
    val groupedByDate: LinkedHashMap<*, *>
) : Function1<c0.h_2, Unit> {

    /**
     * The two leading items, the confirm item, the toggle item and the footer are passed on every
     * call; the message, unmatched, matched, other and notice items appear only when their
     * condition below holds.
     */
    override fun invoke(receiver: c0.h_2): Unit {
        val lazyColumn = receiver
        val composableLambda1 = D0.e_2(ActionBody(3, this.onSelect), true, 549514239)
        c0.h_2.g(lazyColumn, null, composableLambda1, 3)
        val composableLambda2 = D0.e_2(FinanceScreenLambda(11, this.transaction), true, -2029213898)
        c0.h_2.g(lazyColumn, null, composableLambda2, 3)
        // messageState must hold a String or null, since the cast fails on any other type; null
        // leaves the message item out.
        val message = this.messageState.value as String?
        if (message != null) {
            val composableLambda4 = D0.e_2(ClaimListContent(message, 4), true, -1388564769)
            c0.h_2.g(lazyColumn, null, composableLambda4, 3)
        }
        c0.h_2.g(lazyColumn, null, D0.e_2(OutsideBudgetConfirmItem(this.transaction, this.selectedState, this.viewModel, this.tabIndex, this.expandedState, this.dialogState, this.checkedState, this.filterState, this.messageState), true, 1871349559), 3)
        val composableLambda6 = D0.e_2(AlleFenLambda(21, this.toggleState), true, 1476945720)
        c0.h_2.g(lazyColumn, null, composableLambda6, 3)
        if (!this.unmatchedEntries.isEmpty()) {
            c0.h_2.g(lazyColumn, null, LazyMenuItems.unmatchedHeader, 3)
            // The unmatched entries follow a leading null slot
            val lambdaSafeList = NewcomerScreens2.listOf(null) + this.unmatchedEntries
            val composableLambda5 = D0.e_2(UnmatchedEntryItem(lambdaSafeList as Any?, this.expandedState, this.checkedState as v0.L0_2<*>, 1), true, -1091073711)
            // The count, the key function and the index function are all built from the same
            // padded list, so they see the same positions; with 3 unmatched entries the list holds
            // 4 slots, null first, and 4 is the count passed.
            lazyColumn.h(lambdaSafeList.size, DispatchLambda(LambdaDispatcher(3), 23, lambdaSafeList), ItemIndexFunction(lambdaSafeList, 6), composableLambda5)
        }
        // transactionsState must hold a non-null List for this cast. When that list is empty, only
        // emptyTransactionsMessage is added, and neither the budgets check nor the matched and
        // other sections run.
        if ((this.transactionsState.value as List<*>).isEmpty()) {
            c0.h_2.g(lazyColumn, null, LazyMenuItems.emptyTransactionsMessage, 3)
        } else if (this.budgets.isEmpty()) {
            c0.h_2.g(lazyColumn, null, LazyMenuItems.noBudgetsMessage, 3)
        } else {
            if (!this.matchedEntries.isEmpty()) {
                c0.h_2.g(lazyColumn, null, LazyMenuItems.matchedHeader, 3)
                val key = DispatchLambda(LambdaDispatcher(4), 24, this.matchedEntries)
                val contentType = ItemIndexFunction(this.matchedEntries, 7)
                // The last argument tells the two groups apart: 0 for matched entries here and 1
                // for the other entries below, with all other arguments the same.
                val composableLambda7 = D0.e_2(TransactionGroupItem(this.matchedEntries, this.groupedByDate, this.transaction, this.selectedState, this.expandedState, this.checkedState, 0), true, -1091073711)
                lazyColumn.h(this.matchedEntries.size, key, contentType, composableLambda7)
            }
            if (!this.otherEntries.isEmpty()) {
                c0.h_2.g(lazyColumn, null, LazyMenuItems.otherHeader, 3)
                val key2 = DispatchLambda(LambdaDispatcher(5), 25, this.otherEntries)
                val contentType2 = ItemIndexFunction(this.otherEntries, 8)
                val composableLambda8 = D0.e_2(TransactionGroupItem(this.otherEntries, this.groupedByDate, this.transaction, this.selectedState, this.expandedState, this.checkedState, 1), true, -1091073711)
                lazyColumn.h(this.otherEntries.size, key2, contentType2, composableLambda8)
            }
        }
        // The footer is added after every branch above, so it always ends the list.
        c0.h_2.g(lazyColumn, null, LazyMenuItems.footer, 3)
    }
}
