/*
 * Confirms a set of transactions as an extension on BankTransactionService: it loads the current
 * raw JSON, marks the given ids confirmed, saves old and new JSON, reloads statements on success
 * and reports through the callback, with isLoading true throughout.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun BankTransactionService.ConfirmCategoryCoroutine(
    callback: (Boolean, String?) -> Unit,
    transactionIds: Set<String>
) {
    isLoading.value = true
    try {
        val (rawJson, error) = loadCurrentState()
        if (rawJson == null) {
            callback(false, error)
            return
        }
        val updatedRawJson = TransactionCategories.confirmTransactions(rawJson, transactionIds)
        when (val result = saveCategory(rawJson, updatedRawJson)) {
            is APIResult.Success -> {
                loadStatements(updatedRawJson, selectedYear)
                callback(true, null)
            }
            is APIResult.Error -> callback(false, result.message)
            else -> callback(false, "Failed to confirm.")
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of reporting a failed confirm.
        throw e
    } catch (e: Exception) {
        callback(false, e.message ?: "Failed to confirm.")
    } finally {
        isLoading.value = false
    }
}
