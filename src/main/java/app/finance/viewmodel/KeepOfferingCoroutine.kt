/*
 * Marks one bank transaction as a single offering while the loading flag is up. It loads the
 * current state, saves the changed categories, reloads statements for the selected year on
 * success, and reports the outcome or an error message through the callback.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun BankTransactionService.keepOffering(
    item: BankTransactionRow,
    callback: (Boolean, String?) -> Unit
) { // keep as single offering
    isLoading.value = true
    try {
        val (state, loadError) = loadCurrentState()
        if (state != null) {
            val updatedState = TransactionCategories.markAsOffering(state, item.originalId)
            val result = saveCategory(state, updatedState)
            if (result is APIResult.Success) {
                loadStatements(updatedState, selectedYear)
                callback(true, null)
            } else if (result is APIResult.Error) {
                callback(false, result.message)
            } else {
                callback(false, "Failed to keep as single offering.")
            }
        } else {
            // No state was loaded, so loadCurrentState's own error text is passed on.
            callback(false, loadError)
        }
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation is not reported as a failed save.
        if (e is CancellationException) throw e
        callback(false, e.message ?: "Failed to keep as single offering.")
    } finally {
        isLoading.value = false
    }
}
