package app.ui.church

import androidx.compose.runtime.MutableState
import app.network.service.MembershipApi
import com.melvaza.churchos.membership.model.MembershipApprovalDecidePayload

/**
 * Sends one approval decision and reports the outcome through the caller's Compose states, so the
 * screen reacts without any return value.
 */
private class MembershipApprovalDecideAction(
    private val repository: MembershipApi,
    private val approvalId: String,
    private val churchId: String,
    private val memberId: String,
    private val decision: String,
    private val onSuccess: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val membersState: MutableState<List<MembershipRecord>?>,
    private val membersError: MutableState<String?>
) {
    suspend operator fun invoke() {
        loadingState.value = true
        // Clears the previous error so any message shown afterwards comes from this attempt.
        errorState.value = null
        val payload = MembershipApprovalDecidePayload(
            churchId = churchId,
            userId = memberId,
            status = decision
        )
        when (val result = repository.decideMembershipApproval(approvalId, payload)) {
            is com.melvaza.churchos.network.APIResult.Success -> {
                // Runs the caller's callback before the membership list is reloaded.
                onSuccess()
                loadMembership(
                    repository,
                    membersState,
                    errorState,
                    approvalId,
                    membersError
                )
            }

            is com.melvaza.churchos.network.APIResult.Error -> errorState.value = result.message
            is com.melvaza.churchos.network.APIResult.NetworkError -> errorState.value =
                "Unable to reach Harborlight. Check your connection and try again."

            is com.melvaza.churchos.network.APIResult.Unauthorized -> errorState.value =
                "Your session has expired. Please sign in again."
        }
        // Reached after every result branch, so failures also turn the loading flag off.
        loadingState.value = false
    }
}
