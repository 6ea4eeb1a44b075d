/*
 * Builds a care request from the caller's kind, text and privacy choice and submits it while the
 * creating flag is raised. On success it replaces the cached care request list with the one the
 * server returns. Every other outcome reaches the callback as false plus a message.
 */
package app.membership

import com.melvaza.churchos.membership.model.CareRequestCreatePayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun MembershipViewModel.careRequestCreateJob(
    kind: String,
    text: String,
    isPrivate: Boolean,
    onResult: (Boolean, String?) -> Unit,
) {
    _isCreatingCareRequest.value = true
    try {
        // Building the payload inside the try means any exception it throws is also reported
        // through the callback.
        val payload = CareRequestCreatePayload(
            kind = kind,
            body = text,
            isPrivate = isPrivate,
        )
        when (val result = repository.createCareRequest(payload)) {
            is APIResult.Success -> {
                // The response carries the full request list, so no separate reload is needed
                // here.
                _careRequests.value = result.data.requests
                onResult(true, null)
            }
            is APIResult.Error -> onResult(false, result.message)
            else -> onResult(false, "Unable to send your request.")
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Exception) {
        onResult(false, error.message)
    } finally {
        _isCreatingCareRequest.value = false
    }
}
