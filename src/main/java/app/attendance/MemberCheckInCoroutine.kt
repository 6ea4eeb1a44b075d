/*
 * Runs one member's check-in through CheckInViewModel inside a coroutine and passes a single
 * formatted result message to onResult.
 */
package app.attendance

import app.attendance2.AlreadyCheckedIn
import app.attendance2.AttendanceFailure
import app.attendance2.AttendanceSuccess
import app.attendance2.CheckInViewModel
import attendance.model.AttendanceMemberSearchResult

class MemberCheckInCoroutine(
    private val viewModel: CheckInViewModel,
    private val entry: AttendanceMemberSearchResult,
    private val successFormat: String,
    private val alreadyCheckedFormat: String,
    private val failedFormat: String,
    private val onResult: (String) -> Unit,
    private val fallback: String
) {
    suspend fun invoke() {
        val memberId = entry.memberId
        // There is no else branch, so these three result types must cover every outcome. Success
        // and repeat check-ins format the member's name, while failures format the error message.
        val text = when (val result = viewModel.checkIn(memberId, null)) {
            is AttendanceSuccess -> String.format(successFormat, entry.name)
            is AlreadyCheckedIn -> String.format(alreadyCheckedFormat, entry.name)
            // A blank failure message is replaced by the fallback text
            is AttendanceFailure -> String.format(
                failedFormat,
                if (result.message.isBlank()) fallback else result.message
            )
        }
        onResult(text)
    }
}
