/*
 * Fetches the report list into attendanceReports, with its own loading flag and error, separate
 * from the single-report load.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.loadAttendanceReports() {
    isAttendanceReportsLoading.value = true
    attendanceReportsError.value = null
    // A success keeps only its reports list; any other non-error result gets a fixed message.
    when (val result = repository.getLeadershipAttendanceReports()) {
        is APIResult.Success -> attendanceReports.value = result.data.reports
        is APIResult.Error -> attendanceReportsError.value = result.message
        else -> attendanceReportsError.value = "Unable to load attendance reports."
    }
    isAttendanceReportsLoading.value = false
}
