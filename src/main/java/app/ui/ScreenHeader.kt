/*
 * Stacks a screen's heading as a Column of Text lines spaced ThemeSpacing.xs apart; the title
 * always shows, while the overline and subtitle appear only when not blank.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import java.util.Locale

/** A screen's heading: a small upper-case overline above the title, and a muted subtitle below. */
@Composable
fun ScreenHeader(title: String, overline: String, subtitle: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xs)) {
        if (overline.isNotBlank()) {
            // Locale.ROOT gives the same upper-casing on every device; under a Turkish default
            // locale an i would otherwise become a dotted capital.
            Text(overline.uppercase(Locale.ROOT), color = ColorTokens.inkSoft, style = TextStyles.overlineStyle)
        }
        Text(title, color = ColorTokens.ink, style = TextStyles.titleStyle)
        if (subtitle.isNotBlank()) {
            Text(subtitle, color = ColorTokens.inkFaint, style = TextStyles.footnoteStyle)
        }
    }
}
