package app.management2

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.management.model.AssignmentBody
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

/**
 * Creates a role assignment for a user in an organisation, reports the outcome to onResult and
 * keeps failure details in positionsPageError.
 */
fun LeadershipViewModel.assignRole(
    userId: String,
    roleId: String,
    orgId: String,
    notify: Boolean,
    onResult: (Boolean) -> Unit
) {
    viewModelScope.launch {
        when (val result = repository.createAssignment(AssignmentBody(userId, roleId, orgId, notify))) {
            is APIResult.Success -> {
                searchError.value = "Role assigned."
                // Clearing positionsPageError drops any error state left by an earlier failed attempt.
                positionsPageError.value = null
                // The organisation's succession data is refreshed with the same orgId before the
                // caller is told the assignment succeeded.
                loadSuccession(orgId)
                onResult(true)
            }
            is APIResult.Error -> {
                positionsPageError.value = ManagementErrorState(
                    message = result.message,
                    code = result.code
                )
                onResult(false)
            }
            is APIResult.NetworkError -> {
                // A network failure gets an error state built from the constructor's default
                // values, with no server message.
                positionsPageError.value = ManagementErrorState()
                onResult(false)
            }
            is APIResult.Unauthorized -> {
                // An unauthorized reply maps to a fixed session-expired message with HTTP code
                // 401.
                positionsPageError.value =
                    ManagementErrorState("Your session has expired. Please sign in again.", 401)
                onResult(false)
            }
        }
    }
}
