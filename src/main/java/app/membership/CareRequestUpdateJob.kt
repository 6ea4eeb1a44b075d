/*
 * Changes a care request's status while its id is held as the one being updated. On success it
 * stores the returned queue, then refreshes the member's own care requests in the background.
 */
package app.membership

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

suspend fun MembershipViewModel.careRequestUpdateJob(
    requestId: String,
    status: String,
    onResult: (Boolean, String?) -> Unit,
) {
    _updatingCareRequestId.value = requestId
    try {
        when (val result = repository.updateCareRequestStatus(requestId, status)) {
            is APIResult.Success -> {
                _careRequestQueue.value = result.data.requests
                // Launched on viewModelScope and not awaited, so the callback fires before this
                // reload finishes and the reload outlives this job.
                viewModelScope.launch { CareRequestsLoader(this@careRequestUpdateJob).load() }
                onResult(true, null)
            }
            is APIResult.Error -> onResult(false, result.message)
            else -> onResult(false, null)
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Exception) {
        onResult(false, error.message)
    } finally {
        // Cleared afterwards, so no request stays marked as updating.
        _updatingCareRequestId.value = null
    }
}
