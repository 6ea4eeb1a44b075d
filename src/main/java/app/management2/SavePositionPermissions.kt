/*
 * Turns a map of module keys to actions into permission updates for one position and saves them.
 * On success, the server's notice, or a default text, goes to searchError and permissions reload;
 * failures become a ManagementErrorState on positionsPageError.
 */
package app.management2

import com.melvaza.churchos.management.model.PermissionUpdate
import com.melvaza.churchos.management.model.PositionUpdateBody
import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.savePositionPermissions(
    entries: Map<String, String>,
    id: String,
) {
    // Each map entry yields one update, so an empty map sends an empty list.
    val updates =
        entries.map { (moduleKey, action) ->
            PermissionUpdate(moduleKey, action)
        }
    val result = repository.updatePosition(id, PositionUpdateBody(updates))
    when (result) {
        is APIResult.Success -> {
            searchError.value = result.data.notice ?: "Permissions saved."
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
