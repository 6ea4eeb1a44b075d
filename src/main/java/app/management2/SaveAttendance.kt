/*
 * Sends one meeting's attendance entries, reloads that meeting on success, and reports the outcome
 * to the caller through onResult.
 */
package app.management2

import com.melvaza.churchos.management.model.SaveAttendanceEntry
import com.melvaza.churchos.management.model.SaveAttendancePayload
import com.melvaza.churchos.network.APIResult

suspend fun saveAttendance(
    viewModel: LeadershipViewModel,
    meetingId: String,
    attendances: List<SaveAttendanceEntry>,
    onResult: (success: Boolean) -> Unit
) {
    // Only Success reloads the meeting detail and reports true; every failure sets a message in
    // actionError and reports false.
    when (val result = viewModel.repository.saveAttendance(meetingId, SaveAttendancePayload(attendances))) {
        is APIResult.Success -> {
            viewModel.loadMeeting(meetingId)
            onResult(true)
        }
        is APIResult.Error -> {
            viewModel.actionError.value = result.message
            onResult(false)
        }
        is APIResult.NetworkError -> {
            // NetworkError and Unauthorized get fixed user-facing texts, and the NetworkError text
            // matches the ManagementErrorState default message.
            viewModel.actionError.value = "Unable to reach Lumenfold. Check your connection and try again."
            onResult(false)
        }
        is APIResult.Unauthorized -> {
            // An expired session is only reported through actionError; this function does not sign
            // the user out.
            viewModel.actionError.value = "Your session has expired. Please sign in again."
            onResult(false)
        }
    }
}
