/*
 * Sends storageKey as the position id and defaultValue as its new scope. On success, description
 * becomes the searchError message, the page error clears and permissions reload; each failure kind
 * becomes a ManagementErrorState on positionsPageError.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.removeItem(
    storageKey: String,
    defaultValue: String,
    description: String,
) {
    when (val result = repository.updatePositionScope(positionId = storageKey, scope = defaultValue)) {
        is APIResult.Success -> {
            searchError.value = description
            positionsPageError.value = null
            loadPermissions()
        }
        is APIResult.Error -> positionsPageError.value = ManagementErrorState(result.message, result.code)
        is APIResult.NetworkError -> positionsPageError.value = ManagementErrorState()
        is APIResult.Unauthorized -> positionsPageError.value = ManagementErrorState(
            "Your session has expired. Please sign in again.",
            401,
        )
    }
}
