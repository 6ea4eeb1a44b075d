/*
 * Loads care requests through the view model's repository and writes the outcome into the view
 * model's flows. sheetOpenFlow is true while the request runs and is reset in finally on every
 * path. photoFlow is cleared first and then holds the message for any failed result or thrown
 * exception. On success, rows, columns and the ready flag are set. When canManageInbox is true,
 * LoadCareRequestsAction is launched in viewModelScope without being awaited, so this method
 * returns while that load may still be running.
 */
package app.membership

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class CareRequestsLoader(private val viewModel: MembershipViewModel) {
    suspend fun load() {
        viewModel.sheetOpenFlow.value = true
        viewModel.photoFlow.value = null
        try {
            val result = viewModel.repository.getCareRequests()
            when (result) {
                is APIResult.Success -> {
                    val response = result.data
                    viewModel.rowsFlow.value = response.requests
                    viewModel.columnsFlow.value = response.kinds
                    viewModel.readyFlow.value = response.canManageInbox
                    if (response.canManageInbox) {
                        viewModel.viewModelScope.launch { LoadCareRequestsAction(viewModel).load() }
                    }
                }

                is APIResult.Error -> {
                    viewModel.photoFlow.value = result.message
                }

                is APIResult.NetworkError -> {
                    viewModel.photoFlow.value =
                        "Unable to reach Harborlight. Check your connection and try again."
                }

                is APIResult.Unauthorized -> {
                    viewModel.photoFlow.value = "Your session has expired. Please sign in again."
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; any other exception becomes a
            // message.
            if (e is CancellationException) throw e
            viewModel.photoFlow.value = e.message ?: "Failed to load care requests"
        } finally {
            viewModel.sheetOpenFlow.value = false
        }
    }
}
