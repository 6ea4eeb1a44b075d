/*
 * Draws a lock icon and the label "Plan" side by side, both in the warning colour. A null modifier
 * falls back to the plain Modifier, so callers can pass nothing.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/** The small lock badge shown beside an action that the church's plan locks. */
@Composable
fun FeatureLockedBadge(modifier: Modifier?) {
    // The 4 dp gap separates the 14 dp icon from its label.
    Row(
        modifier = modifier ?: Modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so screen readers announce only the "Plan" text.
        Icon(Icons.Filled.Lock, contentDescription = null, tint = ColorTokens.warning, modifier = Modifier.size(14.dp))
        Text("Plan", style = TextStyles.chipStyle, color = ColorTokens.warning)
    }
}
