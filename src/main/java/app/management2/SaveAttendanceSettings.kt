/*
 * Saves leadership attendance settings and, on success, stores the settings the server returns.
 * minutesError carries both the success notice and any failure text, and
 * isAttendanceSettingsSaving is true while the request runs.
 */
package app.management2

import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsUpdatePayload
import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.saveAttendanceSettings(
    policy: Boolean,
    directory: String?,
    notice: String?,
    dateFormat: String,
    timeFormat: String,
    proxy: Boolean?,
) {
    isAttendanceSettingsSaving.value = true
    minutesError.value = null
    // Optional texts are trimmed and sent as null when blank, so "  " becomes null; the two
    // formats are trimmed but always sent.
    val payload =
        LeadershipAttendanceSettingsUpdatePayload(
            policy,
            directory?.trim()?.takeUnless { it.isBlank() },
            notice?.trim()?.takeUnless { it.isBlank() },
            dateFormat.trim(),
            timeFormat.trim(),
            proxy,
        )
    when (val result = repository.updateLeadershipAttendanceSettings(payload)) {
        is APIResult.Success -> {
            attendanceSettings.value = result.data
            minutesError.value = "Settings saved."
        }
        is APIResult.Error -> minutesError.value = result.message
        else -> minutesError.value = "Unable to save attendance settings."
    }
    isAttendanceSettingsSaving.value = false
}
