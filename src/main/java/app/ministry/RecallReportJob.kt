package app.ministry

import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CancellationException

internal suspend fun recallReport(
    viewModel: ViewModel,
    id: String,
    onResult: (Boolean) -> Unit
) {
    viewModel.busy.value = true
    viewModel.error.value = null
    try {
        val result = viewModel.apiClient.recallReport(id)
        // Reloaded whether or not the recall succeeded, so the shown report follows the server.
        viewModel.loadReport(id)
        if (result is APIResult.Success) {
            // Sync starts only after a successful recall.
            viewModel.startSync()
            onResult(true)
        } else {
            viewModel.error.value =
                (result as? APIResult.Error)?.message ?: "Unable to recall this report."
            onResult(false)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        viewModel.error.value = e.message ?: "Unable to recall this report."
        // Also reloaded after an exception.
        viewModel.loadReport(id)
        onResult(false)
    } finally {
        viewModel.busy.value = false
    }
}
