/*
 * Fetches join request options, sending joinable units to tagsFlow and requests to groupsFlow.
 * focusedFlow marks the call as in progress and is cleared in finally whatever happens.
 * draftIdFlow is reset to null at the start and then receives the text for an API error, a network
 * failure, an expired session or a thrown exception.
 */
package app.membership

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

class GroupsMinistriesLoader(private val viewModel: MembershipViewModel) {
    suspend fun load() {
        viewModel.focusedFlow.value = true
        viewModel.draftIdFlow.value = null

        try {
            when (val result = viewModel.repository.getJoinRequestOptions()) {
                is APIResult.Success -> {
                    val data = result.data
                    viewModel.tagsFlow.value = data.joinableUnits
                    viewModel.groupsFlow.value = data.requests
                }

                is APIResult.Error -> {
                    viewModel.draftIdFlow.value = result.message
                }

                is APIResult.NetworkError -> {
                    viewModel.draftIdFlow.value =
                        "Unable to reach Harborlight. Check your connection and try again."
                }

                is APIResult.Unauthorized -> {
                    viewModel.draftIdFlow.value = "Your session has expired. Please sign in again."
                }
            }
        } catch (error: Exception) {
            // Cancellation passes straight through rather than being turned into a message, so the
            // caller's coroutine still ends; finally still runs first.
            if (error is CancellationException) throw error

            // When the exception carries no message, this fixed fallback text is shown.
            viewModel.draftIdFlow.value =
                error.message ?: "Failed to load groups and ministries"
        } finally {
            viewModel.focusedFlow.value = false
        }
    }
}
