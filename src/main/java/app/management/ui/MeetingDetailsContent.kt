/*
 * Renders a meeting's summary card in two composables: a header row and a panel of detail lines.
 * Both read only from the Meeting passed in and keep no state of their own, so they can be placed
 * in any order. In the header, the left column takes the leftover width and the badge and icon sit
 * at the right edge. The panel always shows the status and adds the schedule and location lines
 * only when those fields hold text.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.attendance.Localization
import app.attendance.PdfStreamHelpers
import app.finance.ui4.StringResources
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.CommonHelpers
import com.melvaza.churchos.management.model.Meeting
import java.util.Locale

// Header row: reference, title and scope on the left; badge and icon on the right.
@Composable
fun MeetingHeader(meeting: Meeting) {
    // SpaceBetween, together with the weighted left column, keeps the badge and icon group pinned
    // to the end of the row.
    Row(
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes Compose measure the trailing row first and give this column the rest of
        // the width, so a long title wraps instead of pushing the badge out of view.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            // Falls back to the meeting number when no reference number is set.
            val reference = meeting.referenceNumber
                ?: meeting.meetingNumber?.let { CommonHelpers.appendIntAndString(it, "MEETING NO. ") }
            // When both referenceNumber and meetingNumber are null, the whole line is skipped and
            // the title becomes the first line.
            if (reference != null) {
                Text(
                    text = reference,
                    color = ColorTokens.getInkFaint(),
                    style = TextStyles.body.copy(fontWeight = FontWeight.Bold),
                )
            }
            Text(
                text = meeting.title,
                style = TextStyles.title.copy(fontWeight = FontWeight.Bold),
            )
            // This scope text is a fixed localized string, not a meeting field, so every meeting
            // shows the same scope.
            Text(
                text = Localization.localizedString("Church-wide Meeting"),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.body,
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MeetingBadge(meeting)
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                imageVector = PdfStreamHelpers.trailingIcon(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ColorTokens.getInkFaint(),
            )
        }
    }
}

// Status line plus the schedule and location lines when they are not blank.
@Composable
fun MeetingDetailsPanel(meeting: Meeting) {
    // spacedBy puts its 8.dp only between rows that are actually emitted, so a hidden schedule or
    // location line leaves no empty gap.
    Column(
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(StringResources.status),
                color = ColorTokens.getInkFaint(),
                style = TextStyles.label,
            )
            // Locale.ROOT keeps the casing the same on every device locale, so "pending" becomes
            // "PENDING" even where locale rules would change the letter i.
            Text(
                text = meeting.status.uppercase(Locale.ROOT),
                color = ColorTokens.getAccent(),
                style = TextStyles.body.copy(fontWeight = FontWeight.Bold),
            )
        }
        // isNullOrBlank hides the row for null, "" and whitespace-only values such as "  ".
        if (!meeting.scheduledAt.isNullOrBlank()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(StringResources.scheduled_at),
                    color = ColorTokens.getInkFaint(),
                    style = TextStyles.label,
                )
                Text(
                    text = meeting.scheduledAt,
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.body,
                )
            }
        }
        // Uses the same rule as the schedule line: null, empty or whitespace-only locations leave
        // out the row.
        if (!meeting.location.isNullOrBlank()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(StringResources.location),
                    color = ColorTokens.getInkFaint(),
                    style = TextStyles.label,
                )
                Text(
                    text = meeting.location,
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.body,
                )
            }
        }
    }
}
