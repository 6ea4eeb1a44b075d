/*
 * Changes a household member's role using the _isAuthenticating flag and _authError message as its
 * busy and error state. On success it reloads households and then members.
 */
package app.membership

import com.melvaza.churchos.network.APIResult

suspend fun MembershipViewModel.updateHouseholdMemberRoleJob(
    householdId: String,
    memberId: String,
    role: String,
    onResult: (Boolean) -> Unit,
) {
    _isAuthenticating.value = true
    // Clears any earlier error so that a stale message is not shown beside this attempt.
    _authError.value = null
    // Each of the four result kinds is matched, and each failure sets its own message before the
    // callback.
    when (val result = repository.updateHouseholdMemberRole(householdId, memberId, role)) {
        is APIResult.Success -> {
            reloadHouseholds()
            reloadMembers()
            onResult(true)
        }
        is APIResult.Error -> {
            _authError.value = result.message
            onResult(false)
        }
        is APIResult.NetworkError -> {
            _authError.value = "Unable to reach Lumenfield. Check your connection and try again."
            onResult(false)
        }
        is APIResult.Unauthorized -> {
            _authError.value = "Your session has expired. Please sign in again."
            onResult(false)
        }
    }
    // Reset only after the callback, once the when has finished.
    _isAuthenticating.value = false
}
