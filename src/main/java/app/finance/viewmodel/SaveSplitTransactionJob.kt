/*
 * Saves a bank transaction split directly from split drafts. It loads the current state, has
 * TransactionCategories split the row's original id using the drafts, saves the updated state
 * against the previous one and reloads statements for the selected year. The callback receives
 * (true, null) only after every step succeeds, or (false, message) from the first failure. The
 * loading flag is cleared in finally, whether the job returns early, completes or throws.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.finance.model.SplitDraft
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

final class SaveSplitTransactionJob(
    private val viewModel: BankTransactionService,
    private val callback: (Boolean, String?) -> Unit,
    private val row: BankTransactionRow,
    private val splitDrafts: List<SplitDraft>,
) {
    suspend operator fun invoke() {
        val defaultMessage = "Failed to save split transaction."
        viewModel.isLoading.value = true
        try {
            val (state, loadError) = viewModel.loadCurrentState()
            if (state == null) {
                callback.invoke(false, loadError)
                return
            }
            val (splitError, updatedState) = TransactionCategories.splitTransaction(
                state,
                row.originalId,
                splitDrafts
            )
            if (splitError != null) {
                callback.invoke(false, splitError)
                return
            }
            val result = viewModel.saveCategory(
                state,
                updatedState
            )
            // Any non-success result other than Error, such as a network or unauthorized result,
            // gets the fixed default message.
            if (result !is APIResult.Success) {
                if (result is APIResult.Error) {
                    callback.invoke(false, result.message)
                } else {
                    callback.invoke(false, "Failed to save split transaction.")
                }
                return
            }
            val year = viewModel.selectedYear
            viewModel.loadStatements(
                updatedState,
                year
            )
            callback.invoke(true, null)
        } catch (e: Exception) {
            // Cancellation is rethrown so it is not reported to the callback as a failed save.
            if (e is CancellationException) throw e
            callback.invoke(false, e.message ?: defaultMessage)
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
