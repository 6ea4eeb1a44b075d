/*
 * Loads a unit's position members, then the assignable members, and the org units only while none
 * are cached, all under one isSearching flag. Only failures of the first call reach
 * positionsPageError.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

internal suspend fun LeadershipViewModel.loadPositionMembers(unitId: String) {
        // Both error states are reset first, so stale messages from an earlier unit do not linger.
        selectionError.value = null
        isSearching.value = true
        positionsPageError.value = null

        when (val result = repository.getPositionMembers(unitId)) {
            is APIResult.Success -> {
                positionMemberList.value = result.data.members
            }
            is APIResult.Error -> {
                positionsPageError.value = ManagementErrorState(
                    message = result.message,
                    code = result.code,
                )
            }
            is APIResult.NetworkError -> {
                positionsPageError.value = ManagementErrorState()
            }
            is APIResult.Unauthorized -> {
                positionsPageError.value = ManagementErrorState(
                    message = "Your session has expired. Please sign in again.",
                    code = 401,
                )
            }
        }

        val assignable = repository.getAssignableMembers()
        if (assignable is APIResult.Success) {
            // Drops inactive members and sorts case-insensitively, so "bob" and "Alice" are
            // ordered Alice, then bob.
            assignableMembers.value = assignable.data.members.filter { it.status != "inactive" }.sortedBy { it.name.lowercase() }
        }

        if (positionOrgUnits.value.isEmpty()) {
            val groups = repository.getOrgUnits()
            if (groups is APIResult.Success) {
                positionOrgUnits.value = groups.data.units
            }
        }

        // Cleared only after all three calls return.
        isSearching.value = false
}
