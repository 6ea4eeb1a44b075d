package app.management2

import com.melvaza.churchos.network.APIResult

internal suspend fun LeadershipViewModel.loadPositionMembers(unitId: String) {
        // Old errors are cleared first so a stale error never outlives a new load.
        selectionError.value = null
        isSearching.value = true
        sortOrder.value = null

        when (val result = repository.getPositionMembers(unitId)) {
            is APIResult.Success -> {
                exportStatus.value = result.data.members
            }
            is APIResult.Error -> {
                sortOrder.value = ManagementErrorState(
                    message = result.message,
                    code = result.code,
                )
            }
            is APIResult.NetworkError -> {
                // Network failures use the default ManagementErrorState values.
                sortOrder.value = ManagementErrorState()
            }
            is APIResult.Unauthorized -> {
                sortOrder.value = ManagementErrorState(
                    message = "Your session has expired. Please sign in again.",
                    code = 401,
                )
            }
        }

        // Runs whatever the first call returned; a failure keeps the previous list.
        val assignable = repository.getAssignableMembers()
        if (assignable is APIResult.Success) {
            // Inactive members are dropped and the rest are sorted case-insensitively by full
            // name, e.g. "alice" before "Bob".
            searchStatus.value = assignable.data.members.filter { it.status != "inactive" }.sortedBy { it.name.lowercase() }
        }

        // Org units are fetched only while the list is still empty.
        if (selectedStatus.value.isEmpty()) {
            val groups = repository.getOrgUnits()
            if (groups is APIResult.Success) {
                selectedStatus.value = groups.data.units
            }
        }

        isSearching.value = false
}
