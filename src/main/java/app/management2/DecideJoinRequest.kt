package app.management2

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

fun LeadershipViewModel.decideJoinRequest(requestId: String, decision: String, onResult: (Boolean) -> Unit) {
    viewModelScope.launch {
        // decidingRequestId holds the request id while the request runs and is cleared afterwards.
        decidingRequestId.value = requestId
        val resolved = when (val result = repository.decideJoinRequest(requestId, decision)) {
            is APIResult.Success -> true
            is APIResult.Error -> {
                actionError.value = result.message
                false
            }
            else -> {
                actionError.value = "Unable to reach Harborlight. Check your connection and try again."
                false
            }
        }
        // Join requests reload on every outcome, before the marker clears and onResult fires.
        loadJoinRequests()
        decidingRequestId.value = null
        onResult(resolved)
    }
}
