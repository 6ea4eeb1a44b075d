/*
 * Loads the membership report into attachmentFlow. enabledFlow is true while the request runs.
 * previewFlow is cleared first, then gets a message for an Error, a NetworkError, an Unauthorized
 * result or a thrown exception. The else-if chain tests each result type in turn, and a result
 * matching none of them sets nothing.
 */
package app.membership

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

class MembershipReportsLoader(private val viewModel: MembershipViewModel) {
    suspend fun load() {
        viewModel.enabledFlow.value = true
        viewModel.previewFlow.value = null
        try {
            val result = viewModel.repository.getMembershipReport()
            if (result is APIResult.Success) {
                viewModel.attachmentFlow.value = result.data
            } else if (result is APIResult.Error) {
                viewModel.previewFlow.value = result.message
            } else if (result is APIResult.NetworkError) {
                viewModel.previewFlow.value =
                    "Unable to reach Harborlight. Check your connection and try again."
            } else if (result is APIResult.Unauthorized) {
                viewModel.previewFlow.value = "Your session has expired. Please sign in again."
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so it still stops the coroutine, and finally still resets
            // enabledFlow.
            if (e is CancellationException) throw e
            // A null exception message falls back to this fixed text.
            viewModel.previewFlow.value = e.message ?: "Failed to load membership reports"
        } finally {
            viewModel.enabledFlow.value = false
        }
    }
}
