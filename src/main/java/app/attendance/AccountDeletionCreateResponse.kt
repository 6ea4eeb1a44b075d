/*
 * Sends the chosen action and trimmed note to service.addPerson, then clears the saving flag and
 * either reports recordId through onDone or stores the returned message in errorState.
 */
package app.attendance

import app.attendance2.CheckInViewModel
import attendance.model.AttendanceRosterMember
import androidx.compose.runtime.MutableState

class AccountDeletionCreateResponse(
    private val service: CheckInViewModel,
    private val member: AttendanceRosterMember,
    private val onDone: (String) -> Unit,
    private val recordId: String,
    private val actionState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val savingState: MutableState<Boolean>,
    private val errorState: MutableState<String>,
) {
    suspend fun run() {
        // An action of "remove" sends kind "remove" with a null status; any other value, such as
        // "present", is sent as the status with kind "set_status".
        val kind = if (actionState.value == "remove") "remove" else "set_status"
        val status = if (actionState.value == "remove") null else actionState.value
        val note = noteState.value.trim()
        // A null result means success; otherwise it carries the error message.
        val error = service.addPerson(member.memberId, kind, status, note)
        // Cleared before branching, so both success and failure end the saving state.
        savingState.value = false
        if (error == null) onDone(recordId) else errorState.value = error
    }
}
