/*
 * Sends a decision and reason for a report, then reloads that report and the general data on
 * success. It follows the same busy-flag and error pattern as report submission: the error is
 * cleared first, failures set reportActionError, and the busy flag is always reset.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.ReportDecisionPayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun submitReportDecision(
    viewModel: MinistryViewModel,
    reportId: String,
    decision: String,
    reason: String,
    onResult: (Boolean) -> Unit
) {
    viewModel.reportBusy.value = true
    viewModel.reportActionError.value = null
            try {
                // The decision string and reason are passed to the payload as given, with no
                // checks here.
                val result = viewModel.repository.decideReport(
                    reportId,
                    ReportDecisionPayload(decision, reason)
                )
                if (result is APIResult.Success) {
                    viewModel.loadReport(reportId)
                    viewModel.load()
                    onResult(true)
                } else {
                    // A message from an APIResult.Error is preferred. Anything else uses the
                    // generic decision failure text.
                    val message = (result as? APIResult.Error)?.message
                    viewModel.reportActionError.value = message ?: "Unable to submit decision."
                    onResult(false)
                }
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                viewModel.reportActionError.value = error.message ?: "Unable to submit decision."
                onResult(false)
            } finally {
                viewModel.reportBusy.value = false
            }
}
