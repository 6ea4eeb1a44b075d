/*
 * Fetches inbox care requests into sectionsFlow. dirtyFlow is true while the fetch runs, and
 * anchorFlow holds the error text. Each non-success result maps to its own message, and the
 * sections from the last successful load are kept.
 */
package app.membership

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal class LoadCareRequestsAction(private val viewModel: MembershipViewModel) {
    suspend fun load() {
        viewModel.dirtyFlow.value = true
        viewModel.anchorFlow.value = null
        try {
            when (val result = viewModel.repository.getInboxCareRequests()) {
                is APIResult.Success -> viewModel.sectionsFlow.value = result.data.requests
                is APIResult.Error -> viewModel.anchorFlow.value = result.message
                is APIResult.NetworkError -> viewModel.anchorFlow.value =
                    "Unable to reach ChapelCloud. Check your connection and try again."
                is APIResult.Unauthorized -> viewModel.anchorFlow.value =
                    "Your session has expired. Please sign in again."
            }
        } catch (error: Exception) {
            // Cancellation is rethrown so it is not shown to the user as an error.
            if (error is CancellationException) throw error
            viewModel.anchorFlow.value = error.message ?: "Failed to load care requests"
        } finally {
            // Runs after success, failure and cancellation alike.
            viewModel.dirtyFlow.value = false
        }
    }
}
