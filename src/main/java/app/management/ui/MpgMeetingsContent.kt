/*
 * Fills a card column from one workspace response. The next meeting appears as a clickable button,
 * or placeholder text when there is none. A status line for the latest minutes follows when
 * minutes exist, and the minutes action comes last. The callbacks belong to the caller, and no
 * state is held here.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.MpgWorkspaceResponse

/** Card body -> next meeting (or a placeholder) + latest minutes line + the minutes action. */
@Composable
internal fun ColumnScope.MpgMeetingsContent(
    response: MpgWorkspaceResponse,
    onMeetingClick: (MpgWorkspaceResponse.Meeting) -> Unit,
    onMinutesClick: () -> Unit,
) {
    // Held in a local so the smart cast to non-null stays valid inside the onClick lambda and the
    // button content.
    val nextMeeting = response.nextMeeting
    if (nextMeeting == null) {
        Text(
            text = stringResource(R.string.mpg_no_meeting_scheduled),
            color = ColorTokens.inkSoft,
            style = TextStyles.counterStyle,
        )
    } else {
        // Zero content padding lets the meeting text fill the button's area.
        Button(
            onClick = { onMeetingClick(nextMeeting) },
            contentPadding = PaddingValues(0.dp),
        ) {
            MeetingTextButtonContent(nextMeeting)
        }
    }

    // Nothing is drawn when latestMinutes is null. Otherwise the four known status codes become
    // translated labels, and any other code is shown as received.
    response.latestMinutes?.let { minutes ->
        val statusLabel =
            when (minutes.status) {
                "accepted" -> stringResource(R.string.mpg_minutes_status_accepted)
                "pending_tabling" -> stringResource(R.string.mpg_minutes_status_pending_tabling)
                "rejected" -> stringResource(R.string.mpg_minutes_status_rejected)
                "draft" -> stringResource(R.string.mpg_minutes_status_draft)
                else -> minutes.status
            }
        // The format string takes the meeting title and then the status label as its two
        // arguments.
        val minutesText = stringResource(R.string.mpg_minutes_line, minutes.meetingTitle, statusLabel)
        Text(
            text = minutesText,
            color = ColorTokens.inkSoft,
            style = TextStyles.counterStyle,
        )
    }

    // Drawn whether or not a meeting or minutes exist.
    actionButton(
        label = stringResource(R.string.mpg_minutes_cta_write),
        onClick = onMinutesClick,
    )
}
