/*
 * Fetches join requests into joinRequests under their own loading flag; API errors go to the
 * shared errorMessage and other results are ignored.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.loadJoinRequests() {
    isJoinRequestsLoading.value = true
    when (val result = repository.getJoinRequests()) {
        is APIResult.Success -> joinRequests.value = result.data.requests
        is APIResult.Error   -> errorMessage.value = result.message
        else -> Unit
    }
    isJoinRequestsLoading.value = false
}
