/*
 * Saves a category, sub-category, cost centre and ledger code for one bank transaction row. It
 * loads the current state, derives an updated state for the row's original id, saves both through
 * the service and, on success, reloads statements for the selected year; the caller learns the
 * outcome as a flag and an optional message.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun SaveBankTransactionClassification(
    viewModel: BankTransactionService,
    callback: (Boolean, String?) -> Unit,
    row: BankTransactionRow,
    categoryCode: String,
    subCategory: String,
    costCentre: String,
    ledgerCode: String,
) {
    viewModel.isLoading.value = true
    try {
        // The second value carries the reason when no state is available
        val (state, blockedMessage) = viewModel.loadCurrentState()
        if (state != null) {
            val updatedState = TransactionCategories.updateTransactionCategory(
                state,
                row.originalId,
                categoryCode,
                subCategory,
                costCentre,
                ledgerCode
            )
            when (val result = viewModel.saveCategory(state, updatedState)) {
                is APIResult.Success -> {
                    viewModel.loadStatements(updatedState, viewModel.selectedYear)
                    callback(true, null)
                }

                is APIResult.Error -> callback(false, result.message)
                else -> callback(false, "Failed to save classification.")
            }
        } else {
            callback(false, blockedMessage)
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of being reported as a
        // failed save.
        throw e
    } catch (e: Exception) {
        callback(false, e.message ?: "Failed to save classification.")
    } finally {
        // Runs on every path, including thrown errors.
        viewModel.isLoading.value = false
    }
}
