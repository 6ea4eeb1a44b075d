/*
 * Sends one family check-in for the searched member and the chosen household member ids through
 * the view model, then routes the outcome to callbacks and shared state. A success formats the
 * returned names into the checked-in text and then completes. A failure stores its message, or the
 * fallback when the message is blank, in the error state. Already-checked-in just completes.
 */
package app.attendance

import androidx.compose.runtime.MutableState
import app.attendance2.AlreadyCheckedIn
import app.attendance2.AttendanceFailure
import app.attendance2.AttendanceSuccess
import app.attendance2.CheckInViewModel
import attendance.model.AttendanceHouseholdMember
import attendance.model.AttendanceMemberSearchResult

class FamilyCheckInCoroutine(
    private val viewModel: CheckInViewModel,
    private val input: AttendanceMemberSearchResult,
    private val members: ArrayList<AttendanceHouseholdMember>,
    private val onResult: (String) -> Unit,
    private val checkedInFormat: String,
    private val onComplete: () -> Unit,
    private val fallbackValue: String,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run() {
        when (val outcome = viewModel.loadHouseholdForFamilyCheckIn(input.memberId, ArrayList(members.map { it.memberId }))) {
            is AttendanceSuccess -> {
                // With a format of "Checked in: %s" and names Ana and Ben, onResult receives
                // "Checked in: Ana, Ben".
                onResult(checkedInFormat.format(outcome.names.joinToString(", ")))
                onComplete()
            }
            is AttendanceFailure -> errorState.value = outcome.message
                .ifBlank { fallbackValue }
            is AlreadyCheckedIn -> onComplete()
        }
        // Runs after each of the three outcomes, so the loading flag drops whether the check-in
        // succeeded, failed or was already done.
        loadingState.value = false
    }
}
