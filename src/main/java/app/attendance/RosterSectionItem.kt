/*
 * Draws one of two roster list headers in a lazy list item: kind 0 shows the session title with
 * its unit and date, and any other kind shows an uppercased member count caption.
 */
package app.attendance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.TitledHeader
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.uppercase
import attendance.model.AttendanceSessionDetail

internal class RosterSectionItem(val data: AttendanceSessionDetail, val kind: Int) : @Composable LazyItemScope.() -> Unit {
    @Composable
    public override operator fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                // A unit name that is empty or only whitespace falls back to the fixed ATTENDANCE
                // label.
                val unitHeader = if (!data.unitName.isBlank()) data.unitName else "ATTENDANCE"
                // take(10) keeps the first ten characters, which is the year-month-day part of an
                // ISO timestamp; a shorter string is shown whole.
                val dateText = "Date: " + data.occurredAt.take(10)
                TitledHeader(data.title, unitHeader, dateText)
            }
            else -> {
                val rosterHeader = uppercase("ROSTER MEMBERS (" + data.roster.size + ")")
                Text(
                    rosterHeader,
                    color = ColorTokens.inkFaint,
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold, letterSpacing = 0.8.sp)
                )
            }
        }
    }

}
