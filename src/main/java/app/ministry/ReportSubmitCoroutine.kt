/*
 * Creates a report the same way: submitting is true during the call, success triggers load() and
 * passes the new id, and anything else yields null.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.ReportSubmitPayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun reportSubmitCoroutine(
    viewModel: MinistryViewModel,
    payload: ReportSubmitPayload,
    callback: (String?) -> Unit
) {
    viewModel.submitting.value = true
    try {
        when (val result = viewModel.repository.createReport(payload)) {
            is APIResult.Success -> {
                viewModel.load()
                callback(result.data.id)
            }
            else -> callback(null)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        callback(null)
    } finally {
        // Cleared in finally, so it resets after success, failure and cancellation alike.
        viewModel.submitting.value = false
    }
}
