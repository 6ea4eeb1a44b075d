/*
 * Sends one assignment request for a member and duty, then clears the pending flag and either
 * calls onCreated or stores the error message.
 */
package ministry.ui

import com.melvaza.churchos.network.APIClient
import androidx.compose.runtime.MutableState

private suspend fun submitAssignmentRequest(
    client: APIClient,
    member: TeamAssignableMember,
    dutyId: String,
    errorContext: String,
    onCreated: () -> Unit,
    note: MutableState<String>,
    pending: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    val result = SeatAssignmentScreens.createAssignment(client, member.id, dutyId, note.value)
    // A null message is treated as success.
    val message = SeatAssignmentScreens.errorMessage(result, errorContext)
    // pending is cleared before branching, so the busy state ends on success and failure alike.
    pending.value = false
    if (message == null) {
        onCreated()
    } else {
        error.value = message
    }
}
