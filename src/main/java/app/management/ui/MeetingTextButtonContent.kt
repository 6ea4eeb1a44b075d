/*
 * Lays out a meeting's title above a secondary line that joins the formatted scheduled time with
 * the location when one is set.
 */
package app.management.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.MpgWorkspaceResponse

@Composable
fun RowScope.MeetingTextButtonContent(
  meeting: MpgWorkspaceResponse.Meeting,
) {
    Column(horizontalAlignment = Alignment.Start) { Text(text = meeting.title, style = TextStyles.captionStyle.copy(fontWeight = FontWeight.Medium))
        // A null location leaves only the formatted date; otherwise " · " and the location are
        // appended, giving "<date> · Hall".
        Text(text = formatDate(meeting.scheduledAt) + (if (meeting.location == null)
        { "" }
        else
        { " · ${meeting.location}" }), style = TextStyles.subtitleStyle, color = ColorTokens.secondaryText)
    }
}
