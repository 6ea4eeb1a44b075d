/*
 * Shows either a single string resource (variant 0) or a summary row for sermon reflections (any
 * other variant). The row pairs an accent-tinted icon with a faint label and a pluralised count
 * line. count is required in both branches, and a null value throws on the first `!!`.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.formatIntegerString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import components.SermonIcon

internal class SermonReflectionsContent(
    private val count: Int?,
    private val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (this.variant) {
            // In this branch count is passed to stringResource as a resource id, not as a number
            // to display.
            0 -> Text(text = stringResource(count!!))
            else ->
                Row(
                    modifier = Modifier.padding(ThemeSpacing.screenPadding),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        SermonIcon,
                        contentDescription = null,
                        tint = ColorTokens.accent500,
                    )
                    // The Column has no weight, so it takes only the width its two texts need
                    // after the icon and the 10dp gap.
                    Column {
                        Text(text = formatIntegerString("SERMON REFLECTIONS"), color = ColorTokens.inkFaint, style = TextStyles.bodyStrongStyle)
                        // Only exactly 1 takes the singular. For example, 1 gives "1 sermon
                        // reflected on", while 0 or 3 give "0 sermons reflected on" and "3 sermons
                        // reflected on".
                        Text(text = ("${count!!} ${if (count == 1) "sermon reflected on" else "sermons reflected on"}"), color = ColorTokens.ink700, style = TextStyles.buttonAliasStyle.copy(fontWeight = FontWeight.SemiBold))
                    }
                }
        }
    }
}
