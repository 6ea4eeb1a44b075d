/*
 * Draws one end of the Sunday check-in window as text, taking the loaded settings first, then the
 * fallback window, then a fixed time.
 */
package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsResponse
import com.melvaza.churchos.management.model.SundayCheckInWindow

class CheckinWindowText(
    val fallbackWindow: SundayCheckInWindow?,
    val settingsState: MutableState<*>,
    val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val settings = settingsState.value as LeadershipAttendanceSettingsResponse?
        when (index) {
            // Index 0 shows the opening time; any other index shows the closing time.
            0 -> Text(settings?.sundayCheckinOpens ?: fallbackWindow?.opens ?: "07:00")
            else -> Text(settings?.sundayCheckinCloses ?: fallbackWindow?.closes ?: "14:00")
        }
    }
}
