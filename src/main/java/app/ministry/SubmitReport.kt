/*
 * Submits a report and then refreshes that report and the overall data. It sets a busy flag and an
 * action error that callers can observe, and reports the outcome through onResult.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun submitReport(
    viewModel: MinistryViewModel,
    reportId: String,
    onResult: (Boolean) -> Unit
) {
    viewModel.reportBusy.value = true
    viewModel.reportActionError.value = null
            try {
                val result = viewModel.repository.submitReport(reportId)
                if (result is APIResult.Success) {
                    // The report is reloaded before the general load, and onResult fires only
                    // after both calls return.
                    viewModel.loadReport(reportId)
                    viewModel.load()
                    onResult(true)
                } else {
                    // Only an APIResult.Error carries a message. Any other non-success result
                    // falls back to the default text.
                    val message = (result as? APIResult.Error)?.message
                    viewModel.reportActionError.value = message ?: "Unable to submit this report."
                    onResult(false)
                }
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                viewModel.reportActionError.value = error.message ?: "Unable to submit this report."
                onResult(false)
            } finally {
                viewModel.reportBusy.value = false
            }
}
