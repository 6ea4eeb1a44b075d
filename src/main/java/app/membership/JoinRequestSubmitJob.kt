/*
 * Submits a request to join a group while the submitting flag is raised, then refreshes groups and
 * ministries in the background. The callback receives the success flag and, on failure, the
 * server's message, a fixed fallback, or the exception's message.
 */
package app.membership

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.membership.model.JoinRequestPayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

suspend fun MembershipViewModel.joinRequestSubmitJob(
    groupId: String,
    message: String,
    onResult: (Boolean, String?) -> Unit,
) {
    _isSubmittingJoinRequest.value = true
    try {
        val payload = JoinRequestPayload(
            organizationUnitId = groupId,
            note = if (message.isBlank()) null else message,
        )
        when (val result = repository.createJoinRequest(payload)) {
            is APIResult.Success -> {
                // This loader runs in its own coroutine, so the callback does not wait for the
                // refreshed groups.
                viewModelScope.launch { GroupsMinistriesLoader(this@joinRequestSubmitJob).load() }
                onResult(true, null)
            }
            is APIResult.Error -> onResult(false, result.message)
            else -> onResult(false, "Unable to send your join request.")
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Exception) {
        onResult(false, error.message)
    } finally {
        _isSubmittingJoinRequest.value = false
    }
}
