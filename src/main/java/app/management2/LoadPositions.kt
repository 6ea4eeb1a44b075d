/*
 * Loads positions with their permission registry and manage flag, and brackets the call with
 * isPositionsLoading.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

internal suspend fun LeadershipViewModel.loadPositions() {
        isPositionsLoading.value = true

        when (val result = repository.getPositions()) {
            is APIResult.Success -> {
                val response = result.data
                // All three fields come from the same response, so they update together and only
                // on success.
                positions.value = response.positions
                permissionRegistry.value = response.permissionRegistry
                canManagePositions.value = response.canManage
            }
            is APIResult.Error -> {
                actionError.value = result.message
            }
            else -> Unit
        }

        isPositionsLoading.value = false
}
