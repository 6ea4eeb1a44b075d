package app.attendance.scan

import androidx.compose.runtime.MutableState
import app.attendance.CheckInMessageCoordinator
import app.attendance2.CheckInViewModel
import attendance.model.AttendanceMemberSearchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles one scanned membership card: CheckInMessageCoordinator sends the card's code to
 * [checkIn]'s findPerson, which checks the member in, and tells the outcome through the banner
 * ([messageState]), [onResult] and the member kept in [resultState]. Scans that arrive while one is
 * running are dropped.
 */
class ScanResultHandler(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val checkIn: CheckInViewModel,
    private val notFoundText: String,
    private val alreadyFormat: String,
    private val failureFormat: String,
    private val onResult: (String) -> Unit,
    private val resultState: MutableState<AttendanceMemberSearchResult?>,
    private val successFormat: String,
    private val fallback: String,
    private val messageState: MutableState<Pair<String, Boolean>?>,
    private val openState: MutableState<AttendanceMemberSearchResult?>,
    private val scanKeyState: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(code: String) {
        if (loadingState.value) return
        loadingState.value = true
        scope.launch {
            CheckInMessageCoordinator(checkIn, code.trim(), notFoundText, alreadyFormat, failureFormat, onResult,
                resultState, successFormat, fallback, messageState, loadingState, openState, scanKeyState).run()
        }
    }
}
