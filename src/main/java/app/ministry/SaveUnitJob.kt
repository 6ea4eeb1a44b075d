/*
 * Posts a department account transaction for a unit, with the ledger saving flag raised during the
 * call. On success it starts a ledger sync in the view model scope without waiting for it, then
 * reports true at once. On failure it stores a short error code in ledgerError and reports false.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException

internal suspend fun saveUnit(
    viewModel: MinistryViewModel,
    unitId: String,
    payload: JsonObject,
    onResult: (Boolean) -> Unit
) {
    viewModel.ledgerSaving.value = true
    viewModel.ledgerError.value = null
    try {
        when (val result =
            viewModel.repository.createDepartmentAccountTransaction(unitId, payload)) {
            is APIResult.Success<*> -> {
                viewModel.viewModelScope.launch {
                    viewModel.syncDepartmentLedger(unitId)
                }
                onResult(true)
            }
            else -> {
                // For example, an Error with a null errorCode and code 403 gives "forbidden", code
                // 500 gives "save_failed", and a NetworkError gives "network".
                val code = when (result) {
                    is APIResult.Error ->
                        result.errorCode ?: if (result.code == 403) "forbidden" else "save_failed"
                    is APIResult.NetworkError -> "network"
                    else -> "save_failed"
                }
                viewModel.ledgerError.value = code
                onResult(false)
            }
        }
    } catch (error: Exception) {
        // Cancellation is rethrown; any other exception becomes the generic "save_failed" code.
        if (error is CancellationException) throw error
        viewModel.ledgerError.value = "save_failed"
        onResult(false)
    } finally {
        viewModel.ledgerSaving.value = false
    }
}
