/*
 * A list row and a thin progress bar shared by Personal Finance lists, both drawn from the colour
 * tokens.
 */
package app.finance.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/** A row of a Personal Finance list: its title and subtitle, then [trailing], then a chevron when asked. */
@Composable
fun ListRow(title: String, subtitle: String, showChevron: Boolean = true, trailing: @Composable () -> Unit = {}) {
    Row(Modifier.fillMaxWidth().padding(14.dp, 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The text column takes all width left over, which keeps `trailing` and the chevron at
        // their natural size at the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, color = ColorTokens.ink, style = TextStyles.bodyStyle)
            // An empty subtitle drops the second line, making the row shorter.
            if (subtitle.isNotEmpty()) Text(subtitle, color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle)
        }
        trailing()
        // The chevron is decorative, so it has no content description.
        if (showChevron) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = ColorTokens.inkFaint)
    }
}

/** A thin bar filled to [fraction] (0 to 1). */
@Composable
fun ProgressBar(fraction: Double) {
    // Clamped like `GoalProgressBar`: 1.3 draws full, and -0.1 draws empty.
    LinearProgressIndicator(
        progress = { fraction.toFloat().coerceIn(0f, 1f) },
        modifier = Modifier.fillMaxWidth(),
        color = ColorTokens.accent,
        trackColor = ColorTokens.line,
    )
}
