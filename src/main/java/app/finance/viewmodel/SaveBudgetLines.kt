/*
 * Rebuilds the finance snapshot from the server, lets the caller rewrite it as JSON, and saves it
 * with the ids of transactions that changed. A budget map is built from the unwrapped snapshot and
 * the year's lines, and statements are categorized before transform runs. _isSaving stays raised
 * for the whole run.
 */
package app.finance.viewmodel

import app.finance.api.SnapshotParser
import app.finance.api.TransactionCategorizer.buildBudgetMap
import app.finance.api.TransactionCategorizer.categorizeStatements
import app.finance.api.TransactionCategorizer.findChangedTransactionIds
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import org.json.JSONObject

suspend fun saveBudgetLines(
        viewModel: ChurchBudgetViewModel,
        callback: (Boolean, String?) -> Unit,
        year: Int,
        transform: (String) -> String
) {
    viewModel._isSaving.value = true
    try {
        val currentResult = viewModel.repository.fetchFinanceState()
        if (currentResult is APIResult.Success) {
            val budgetRes = viewModel.repository.getBudgetLines(year)
            // A failed budget-lines fetch does not stop the save; the map is then built from an
            // empty list.
            val budgetLines =
                    (budgetRes as? APIResult.Success)?.data?.lines
                            ?: emptyList()

            // A non-String payload or invalid JSON throws here and is reported through callback by
            // the generic handler.
            val rawJson = currentResult.data as String
            val cleanSnapshot = SnapshotParser.unwrapSnapshot(JSONObject(rawJson))

            val budgetMap =
                    buildBudgetMap(
                            snapshot = cleanSnapshot,
                            lines = budgetLines,
                            year = year
                    )
            categorizeStatements(cleanSnapshot, budgetMap)
            val cleanJson = cleanSnapshot.toString()
            val transformedJson = transform(cleanJson)
            // Both texts are taken after categorizeStatements, so the diff reflects only what
            // transform altered.
            val changedIds = findChangedTransactionIds(cleanJson, transformedJson)
            val saveResult = viewModel.repository.saveFinanceState(transformedJson, changedIds)
            if (saveResult is APIResult.Success) {
                callback(true, null)
                // callback fires before the reload, so success is reported before the budget is
                // refreshed.
                viewModel.reloadBudget(year)
            } else if (saveResult is APIResult.Error) {
                callback(false, saveResult.message)
            } else {
                callback(false, "Couldn't save. Check your connection and try again.")
            }
        } else {
            val errorMsg =
                    (currentResult as? APIResult.Error)?.message
                            ?: "Failed to load current finance state."
            callback(false, errorMsg)
        }
    } catch (e: CancellationException) {
        // This is rethrown so coroutine cancellation propagates instead of being reported as a
        // failed save.
        throw e
    } catch (e: Exception) {
        callback(false, e.message ?: "Couldn't save. Try again.")
    } finally {
        viewModel._isSaving.value = false
    }
}
