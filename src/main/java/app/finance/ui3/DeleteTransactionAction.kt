/*
 * Turns one transaction deletion into a no-argument callback. When invoked, it closes the
 * confirmation dialog, clears the pending selection, and asks the view model to delete the
 * transaction from the given budget. The result callback is passed through unchanged.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.viewmodel.ChurchBudgetViewModel
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction

public class DeleteTransactionAction(repository: ChurchBudgetViewModel,
                                     budgetId: Int,
                                     transaction: UnmatchedBudgetTransaction,
                                     onComplete: ((Boolean, String?) -> Unit),
                                     showDialog: MutableState<Boolean>,
                                     pendingTransaction: MutableState<UnmatchedBudgetTransaction?>) : Function0<Unit> {
    private val repository: ChurchBudgetViewModel = repository;
    private val budgetId: Int = budgetId;
    private val transaction: UnmatchedBudgetTransaction = transaction;
    private val onComplete: (Boolean, String?) -> Unit = onComplete;
    private val showDialog: MutableState<Boolean> = showDialog;
    private val pendingTransaction: MutableState<UnmatchedBudgetTransaction?> = pendingTransaction;


    /**
     * Both UI states are cleared before the delete request is issued, without regard to its
     * outcome. Success or failure reaches only onComplete.
     */
    public override fun invoke() {
        this.showDialog.value = false
        pendingTransaction.value = null
        repository.deleteTransaction(budgetId, transaction.id, onComplete)
    }

}
