/*
 * Recalls a report in the same order of steps as the proposal recall, but uses the report busy
 * flag, report error and report reload.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CancellationException

internal suspend fun recallReport(
    viewModel: MinistryViewModel,
    id: String,
    onResult: (Boolean) -> Unit
) {
    viewModel.reportBusy.value = true
    viewModel.reportActionError.value = null
    try {
        val result = viewModel.repository.recallReport(id)
        // The report is reloaded before the result is checked, so its shown state is refreshed
        // even when the recall fails.
        viewModel.loadReport(id)
        if (result is APIResult.Success) {
            viewModel.load()
            onResult(true)
        } else {
            viewModel.reportActionError.value =
                (result as? APIResult.Error)?.message ?: "Unable to recall this report."
            onResult(false)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        viewModel.reportActionError.value = e.message ?: "Unable to recall this report."
        viewModel.loadReport(id)
        onResult(false)
    } finally {
        // The busy flag is reset in finally so it clears on every exit, including cancellation.
        viewModel.reportBusy.value = false
    }
}
