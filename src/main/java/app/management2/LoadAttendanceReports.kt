package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.loadAttendanceReports() {
    isDeleting.value = true
    // Cleared first so only this call's failure is shown.
    deleteError.value = null
    // Every non-success result sets an error; kinds other than Error get a fixed fallback.
    when (val result = repository.getLeadershipAttendanceReports()) {
        is APIResult.Success -> attendanceReports.value = result.data.reports
        is APIResult.Error -> deleteError.value = result.message
        else -> deleteError.value = "Unable to load attendance reports."
    }
    isDeleting.value = false
}
