/*
 * Draws a status pill for an AttendanceStatus. The label is chosen first, then the kind picks a
 * foreground and background colour pair, and the row becomes a filled capsule holding a dot and
 * the label in the foreground colour.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui.AttendanceStatus
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/** Status pill: a coloured dot and label on a tinted capsule. [note], when given, replaces the kind's own label. */
@Composable fun amountBreakdown(kind: AttendanceStatus, note: String?, modifier: Modifier = Modifier) {
    // A non-null note takes the place of kind.label, and whichever one is chosen is then passed
    // through stringLocalizer.
    val label = (note ?: kind.label).stringLocalizer()
    // Content colours go to the dot and text, and container colours go to the capsule. Because
    // this is a when expression with no else, a new AttendanceStatus case won't compile until it
    // gets a pair here.
    val (fg, bg) = when (kind) {
        AttendanceStatus.Approved -> ColorTokens.activeContent() to ColorTokens.activeContainer()
        AttendanceStatus.Info -> ColorTokens.advanceContent() to ColorTokens.advanceContainer()
        AttendanceStatus.Pending -> ColorTokens.lateContent() to ColorTokens.lateContainer()
        AttendanceStatus.Overdue -> ColorTokens.absentContent() to ColorTokens.absentContainer()
        AttendanceStatus.Neutral -> ColorTokens.excusedContent() to ColorTokens.excusedContainer()
    }
    Row(
        modifier.clip(CircleShape).background(bg).padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(6.dp).clip(CircleShape).background(fg))
        Text(label, color = fg, style = TextStyles.label.copy(fontWeight = FontWeight.Medium))
    }
}
