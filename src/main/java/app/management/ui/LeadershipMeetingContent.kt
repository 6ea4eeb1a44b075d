/*
 * Renders an upcoming leadership meeting in one of two layouts, chosen by kind. Kind 0 gives a
 * stacked card with the title, unit name and scheduled time. Any other kind gives a row with a
 * calendar icon next to the title and unit name, and the scheduled time is not shown.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.CalendarIcons
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.management.model.LeadershipUpcomingMeeting

@Composable
private fun LeadershipMeetingContent(kind: Int, meeting: LeadershipUpcomingMeeting) {
    // Only 0 selects the stacked layout; every other value, including negatives, falls through to
    // the icon row.
    when (kind) {
        0 -> Column(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(meeting.title, style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.Bold))
            // A null unit name is skipped, but a blank one still renders here, unlike the row
            // layout.
            meeting.unitName?.let {
                Text(it, color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
            }
            // The scheduled time is shown as the raw string, without any date formatting.
            meeting.scheduledAt?.let {
                Text(it, color = ColorTokens.accent, style = TextStyles.counterStyle)
            }
        }

        else -> Row(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, so a null content description lets accessibility services
            // skip it.
            Icon(
                CalendarIcons.getCalendarMonthIcon(),
                contentDescription = null,
                tint = ColorTokens.accent
            )
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(meeting.title, style = TextStyles.bodyStrongStyle.copy(fontWeight = FontWeight.SemiBold))
                // Here blank unit names are filtered out as well as nulls, so no empty line is
                // drawn.
                meeting.unitName?.takeIf { !it.isBlank() }?.let {
                    Text(it, color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
                }
            }
        }
    }
}
