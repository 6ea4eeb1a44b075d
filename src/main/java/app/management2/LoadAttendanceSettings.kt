/*
 * Fetches attendance settings into attendanceSettings; failures are written to minutesError, which
 * this load clears first.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.loadAttendanceSettings() {
    isAttendanceSettingsLoading.value = true
    minutesError.value = null
    // Results other than Success or Error get a fixed message.
    when (val result = repository.getLeadershipAttendanceSettings()) {
        is APIResult.Success -> attendanceSettings.value = result.data
        is APIResult.Error -> minutesError.value = result.message
        else -> minutesError.value = "Unable to load attendance settings."
    }
    isAttendanceSettingsLoading.value = false
}
