/*
 * Loads the records of the selected batch into the item state, and raises the busy flag while the
 * fetch runs.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipBatch
import com.melvaza.churchos.network.APIResult

suspend fun loadBatch(
    repository: FinanceApi,
    batchState: MutableState<StewardshipBatch?>,
    busyState: MutableState<Boolean>,
    itemsState: MutableState<List<Any>>,
) {
    // With no batch selected it returns before touching the busy flag or the items.
    val batch = batchState.value ?: return
    busyState.value = true
    when (val result = repository.fetchStewardshipRecordsByBatch(batch.id)) {
        is APIResult.Success -> itemsState.value = result.data ?: emptyList()
        else -> itemsState.value = emptyList()
    }
    busyState.value = false
}
