/*
 * Draws a full-width tappable row with the title, an optional caption subtitle beneath it, and an
 * arrow that points up when the group is open and down when it is closed. The row only reports
 * taps through onToggle; the caller owns the expanded state.
 */
package app.finance.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.BodyStyle
import app.ui.theme.CaptionStyle
import app.ui.theme.textSecondaryColor

/** The header of a finance menu group; tapping it opens or closes the group. */
@Composable
fun MenuGroupHeader(title: String, subtitle: String?, expanded: Boolean, onToggle: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text the remaining width, which keeps the icon at the right edge.
        Column(Modifier.weight(1f)) {
            Text(title, style = BodyStyle.copy(fontWeight = FontWeight.SemiBold))
            // No caption line is drawn when subtitle is null, as groupSubtitle returns when
            // nothing waits.
            subtitle?.let { Text(it, color = textSecondaryColor(), style = CaptionStyle) }
        }
        // The null content description gives the arrow no spoken label of its own.
        Icon(if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, null)
    }
}
