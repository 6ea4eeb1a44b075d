/*
 * Fetches one attendance report by id into attendanceReportDetail. It clears the old error first
 * and keeps the loading flag true while the request runs.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.loadAttendanceReport(id: String) {
    isAttendanceReportLoading.value = true
    attendanceReportError.value = null
    // Any result that is neither Success nor Error gets a fixed message.
    when (val result = repository.getLeadershipAttendanceReport(id)) {
        is APIResult.Success -> attendanceReportDetail.value = result.data
        is APIResult.Error -> attendanceReportError.value = result.message
        else -> attendanceReportError.value = "Unable to load this attendance report."
    }
    isAttendanceReportLoading.value = false
}
