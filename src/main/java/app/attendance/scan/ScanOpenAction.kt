package app.attendance.scan

import androidx.compose.runtime.MutableState
import attendance.model.AttendanceMemberSearchResult

/** The scanner banner's look-up button: kind 0 opens [member] through [openState]. */
class ScanOpenAction(
    private val member: AttendanceMemberSearchResult,
    private val openState: MutableState<AttendanceMemberSearchResult?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) openState.value = member
    }
}
