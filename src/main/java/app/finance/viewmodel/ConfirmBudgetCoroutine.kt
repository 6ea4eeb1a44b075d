/*
 * Sends one budget-confirmation update for a transaction row and reports the outcome to the
 * callback as a success flag and an optional message. The account id is resolved first, a category
 * id is then derived from that id, the row's originalId and the flag, and a successful update
 * reloads transactions for that category and the selected year.
 */
package app.finance.viewmodel

import U4.CreateEventResultHandler
import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CancellationException

class ConfirmBudgetCoroutine(
    private val service: BankTransactionService,
    private val callback: CreateEventResultHandler,
    private val row: BankTransactionRow,
    private val isConfirmed: Boolean
) {
    suspend fun run() {
        service.isLoading.value = true
        try {
            val prerequisites = service.resolveBankAccountId()
            val bankAccountId = prerequisites.first
            val deferredError = prerequisites.second
            // With no account id the run stops and reports the error returned by the lookup; the
            // finally block still clears loading.
            if (bankAccountId == null) { callback.invoke(false, deferredError); return }
            val finalCategoryId = TransactionCategories.applyBudgetConfirmation(bankAccountId, row.originalId, isConfirmed)
            when (val result = service.updateBudgetConfirmation(bankAccountId, finalCategoryId)) {
                is APIResult.Success -> { service.reloadTransactions(finalCategoryId, service.selectedYear); callback.invoke(true, null) }
                is APIResult.Error -> callback.invoke(false, result.message)
                else -> callback.invoke(false, "Failed to update budget confirmation.")
            }
        } catch (exception: CancellationException) {
            // Rethrowing lets cancellation stop the coroutine instead of being reported as a
            // failure by the catch below.
            throw exception
        } catch (exception: Exception) {
            callback.invoke(false, exception.message ?: "Failed to update budget confirmation.")
        } finally {
            service.isLoading.value = false
        }
    }
}
