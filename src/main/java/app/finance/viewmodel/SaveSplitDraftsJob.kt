/*
 * Saves a bank transaction split built from edited drafts. It loads the current state, turns the
 * drafts into split lines, lets TransactionSplitter produce an updated state, saves that against
 * the old state, then reloads statements for the selected year. The callback receives (true, null)
 * on success, or (false, message) from the first step that fails, and later steps are skipped. The
 * loading flag is set before any work and cleared in finally on every path.
 */
package app.finance.viewmodel

import app.finance.api.TransactionSplitter
import app.finance.api.WeeklySplitLine
import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.finance.model.SplitDraft
import com.melvaza.churchos.network.APIResult
import java.util.Date
import java.util.concurrent.CancellationException

final class SaveSplitDraftsJob(
    private val viewModel: BankTransactionService,
    private val callback: (Boolean, String?) -> Unit,
    private val drafts: List<SplitDraft>,
    private val row: BankTransactionRow,
    private val accountCode: String,
    private val memo: String,
) {
    suspend operator fun invoke() {
        val defaultMessage = "Failed to save split transaction."
        viewModel.isLoading.value = true
        try {
            // A null state ends the job early and passes on the load error.
            val (state, loadError) = viewModel.loadCurrentState()
            if (state == null) {
                callback.invoke(false, loadError)
                return
            }
            // Convert the edited drafts into split lines for the transaction.
            val list = drafts.map { draft ->
                WeeklySplitLine(
                    draft.category,
                    draft.subcategory,
                    draft.specialOfferingReference,
                    draft.numericAmount
                )
            }
            // Passes the row's original id, the account code, the memo, the current time in
            // milliseconds and the client's language code.
            val (splitError, updatedState) = TransactionSplitter.splitTransaction(
                state,
                row.originalId,
                accountCode,
                ArrayList(list),
                memo,
                false,
                Date().getTime(),
                viewModel.repository.apiClient.currentLanguageCode()
            )
            // A non-null split error means nothing is saved.
            if (splitError != null) {
                callback.invoke(false, splitError)
                return
            }
            val result = viewModel.saveCategory(
                state,
                updatedState
            )
            if (result !is APIResult.Success) {
                if (result is APIResult.Error) {
                    callback.invoke(false, result.message)
                } else {
                    callback.invoke(false, "Failed to save split transaction.")
                }
                return
            }
            // Statements are reloaded from the updated state only after the save succeeds.
            val year = viewModel.selectedYear
            viewModel.loadStatements(
                updatedState,
                year
            )
            callback.invoke(true, null)
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // reported as a save failure; other exceptions fall back to the default text when they
            // have no message.
            if (e is CancellationException) throw e
            callback.invoke(false, e.message ?: defaultMessage)
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
