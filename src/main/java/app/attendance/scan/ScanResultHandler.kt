package app.attendance.scan

import androidx.compose.runtime.MutableState
import app.attendance2.AlreadyCheckedIn
import app.attendance2.AttendanceFailure
import app.attendance2.AttendanceSuccess
import app.attendance2.CheckInViewModel
import attendance.model.AttendanceMemberSearchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles one scanned membership card: the card's code is sent to [checkIn]'s findPerson, which
 * checks the member in. The outcome goes to the banner ([messageState]: the text and whether the
 * member is checked in) and to [onResult]; the member found is kept in [resultState] for the
 * banner's look-up button. Scans that arrive while one is running are dropped.
 */
class ScanResultHandler(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val checkIn: CheckInViewModel,
    private val successFormat: String,
    private val alreadyFormat: String,
    private val failureFormat: String,
    private val onResult: (String) -> Unit,
    private val resultState: MutableState<AttendanceMemberSearchResult?>,
    private val checkingText: String,
    private val fallback: String,
    private val messageState: MutableState<Pair<String, Boolean>?>,
    private val openState: MutableState<AttendanceMemberSearchResult?>,
    private val scanKeyState: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(code: String) {
        if (loadingState.value) return
        loadingState.value = true
        resultState.value = null
        openState.value = null
        messageState.value = Pair(checkingText, true)
        scope.launch {
            try {
                val (result, memberId) = checkIn.findPerson(code.trim())
                val (text, ok) = when (result) {
                    is AttendanceSuccess -> Pair(String.format(successFormat, result.names.firstOrNull().orEmpty()), true)
                    is AlreadyCheckedIn -> Pair(String.format(alreadyFormat, result.name), true)
                    // A blank failure message is replaced by the fallback text.
                    is AttendanceFailure -> Pair(String.format(failureFormat, result.message.ifBlank { fallback }), false)
                }
                val name = (result as? AttendanceSuccess)?.names?.firstOrNull() ?: (result as? AlreadyCheckedIn)?.name
                if (memberId != null && name != null) resultState.value = AttendanceMemberSearchResult(memberId, name)
                messageState.value = Pair(text, ok)
                onResult(text)
            } finally {
                loadingState.value = false
                // A new key re-arms the scanner for the next card.
                scanKeyState.value = scanKeyState.value + 1
            }
        }
    }
}
