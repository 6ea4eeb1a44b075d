/*
 * Renders one header piece chosen by variant. Variants 0 to 2 each show a string resource whose id
 * is the matching element of the Triple. Any other variant draws a padded row with a
 * warning-tinted icon, two stacked texts and a trailing chevron. The same Triple is read
 * differently per variant, so callers must pass numeric resource ids for variants 0 to 2 and two
 * Strings in first and second for the row.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.ReconciledIcon
import app.ui.RowIcons
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * args is untyped, so every read below casts, and a mismatched element throws ClassCastException
 * when the content is composed.
 */
internal class ProfileHeaderContent(
    private val args: Triple<*, *, *>,
    private val variant: Int,
) {
    @Composable
    operator fun invoke() {
        // Each numeric variant reads only its own element. For example, variant 1 with Triple("x",
        // 42, null) shows resource 42 and never touches the other two.
        when (this.variant) {
            0 -> Text(text = stringResource((this.args.first as Number).toInt()))
            1 -> Text(text = stringResource((this.args.second as Number).toInt()))
            2 -> Text(text = stringResource((this.args.third as Number).toInt()))
            else ->
                Row(
                    modifier = Modifier.padding(ThemeSpacing.screenPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        ReconciledIcon.icon(),
                        contentDescription = null,
                        tint = ColorTokens.warning700,
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // weight(1f) gives the text column all the width left after the icons and
                    // spacer, which pushes the chevron to the row's end.
                    Column(modifier = Modifier.weight(1.0f)) {
                        // In this branch args.first is the title and args.second the subtitle, and
                        // args.third is ignored.
                        Text(text = args.first as String, style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold))
                        Text(text = args.second as String, color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
                    }
                    Icon(
                        RowIcons.chevron(),
                        contentDescription = null,
                        tint = ColorTokens.inkFaint,
                    )
                }
        }
    }
}
