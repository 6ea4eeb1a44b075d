/*
 * Fetches members for the management view, raising a loading flag around the single repository
 * call.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

/**
 * Members and both permission flags change only on success; an error changes only actionError.
 */
internal suspend fun LeadershipViewModel.loadManagementMembers() {
        isManagementMembersLoading.value = true
        when (val result = repository.fetchMembers()) {
            is APIResult.Success -> {
                val response = result.data
                // A null member list is stored as an empty list.
                managementMembers.value = response.members ?: emptyList()
                canManageMembers.value = response.canManage
                canPromoteAdmins.value = response.canPromoteAdmins
            }
            is APIResult.Error -> {
                actionError.value = result.message
            }
            else -> Unit
        }
        // Cleared after any returned result, including result kinds that the else branch ignores.
        isManagementMembersLoading.value = false
}
