/*
 * Builds a tappable navigation card: SectionCard supplies the surface and click handling, and a
 * Row inside it lays out a leading icon, a title over a subtitle, and a trailing arrow.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/** A card that opens a section: its icon, title and a line under it, and an arrow. */
@Composable
fun NavigationRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    SectionCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both icons have a null contentDescription, so accessibility services read only the
            // two texts.
            Icon(icon, contentDescription = null, tint = ColorTokens.accent)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width the icons and spacer leave, which
            // pins the arrow to the end edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = ColorTokens.ink, style = TextStyles.title)
                Text(subtitle, color = ColorTokens.inkSoft, style = TextStyles.caption)
            }
            // The auto-mirrored arrow flips to point left in right-to-left layouts.
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = ColorTokens.inkSoft)
        }
    }
}
