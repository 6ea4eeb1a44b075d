/*
 * Builds a suspend block that checks one searched member in through the view model and branches on
 * the typed result. Only a success clears the search text and selection, stores the member as the
 * selected family member and increments the attempt counter. The other outcomes only report a
 * message.
 */
package app.attendance

import androidx.compose.runtime.MutableState
import app.attendance2.AlreadyCheckedIn
import app.attendance2.AttendanceFailure
import app.attendance2.AttendanceSuccess
import app.attendance2.CheckInViewModel
import attendance.model.AttendanceMemberSearchResult
import kotlinx.coroutines.CoroutineScope

/** Checks the selected member in and reports the outcome through [onMessage]. */
internal fun checkInSubmitCoroutine(
    viewModel: CheckInViewModel,
    memberSearchResult: AttendanceMemberSearchResult,
    onMessage: (String) -> Unit,
    successFormat: String,
    errorFormat: String,
    searchQuery: MutableState<String>,
    selectedIds: MutableState<List<String>>,
    selectedFamilyMember: MutableState<Pair<String, String>?>,
    attemptCount: MutableState<Int>
): suspend CoroutineScope.() -> Unit = {
    when (val result = viewModel.checkIn(memberSearchResult.memberId, memberSearchResult.name)) {
        is AttendanceSuccess -> {
            // The success format string gets the member's name as its only argument.
            onMessage(String.format(successFormat, memberSearchResult.name))
            searchQuery.value = ""
            selectedIds.value = emptyList()
            selectedFamilyMember.value = Pair(memberSearchResult.memberId, memberSearchResult.name)
            attemptCount.value++
        }
        is AlreadyCheckedIn -> {
            onMessage(String.format(errorFormat, memberSearchResult.name))
        }
        is AttendanceFailure -> {
            // A failure shows the result's own message, not a formatted string.
            onMessage(result.message)
        }
    }
}
