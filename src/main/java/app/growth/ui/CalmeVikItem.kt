/*
 * Renders one reading plan entry as a card row, picking one of two layouts from the variant fixed
 * at construction. Callers build the object and then call it like a function inside a composition.
 * The invoke operator reads only the stored entry and variant, so one instance always draws the
 * same layout. Both layouts share the card padding and a 12 dp gap between a leading icon, a
 * weighted text column and a trailing element.
 */
package app.growth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CalmeVikIcons
import app.ui.ResetPasswordScreen
import app.ui.WeekPlanIcons
import app.ui.formatIntegerString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.growth.model.CalmeVikEntry

/**
 * Card content for a reading plan entry. [variant] 0 shows the "Continue Reading" row,
 * any other value shows the entry with its week start.
 */
class CalmeVikItem(val calmeVikEntry: CalmeVikEntry, val variant: Int) {
    @Composable
    operator fun invoke() {
        val entry = calmeVikEntry
        val rowModifier = Modifier.padding(ThemeSpacing.cardPadding)
        // Only the exact value 0 selects the continue row; 1, -1 or any other value falls through
        // to the weekly layout.
        when (variant) {
            0 -> Row(rowModifier, Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
                // The clip to CircleShape comes before background, so the rectangular fill is
                // drawn inside the circular clip and shows as a 38 dp disc; swapping the two
                // modifiers would paint a square.
                Box(
                    modifier = Modifier.size(38.dp).clip(CircleShape).background(ColorTokens.accentSoft, RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = CalmeVikIcons.calmeVikIcon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = ColorTokens.accent
                    )
                }
                // Weight 1 gives the column all width left after the 38 dp disc, the 14 dp chevron
                // and the two 12 dp gaps, so the chevron stays pinned to the row's end and long
                // text narrows the column instead of pushing the chevron out.
                val textModifier = Modifier.weight(1f)
                Column(
                    modifier = textModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = formatIntegerString("Continue Reading"),
                        color = ColorTokens.ink,
                        style = TextStyles.buttonAliasStyle.copy(fontWeight = FontWeight.SemiBold)
                    )
                    // Title and reference are joined by a middle dot with a space on each side, so
                    // title A and reference B render as "A · B".
                    Text(
                        text = "${entry.title} \u00b7 ${entry.reference}",
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle
                    )
                }
                Icon(
                    imageVector = ResetPasswordScreen.chevronRightIcon,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = ColorTokens.inkFaint
                )
            }
            else -> Row(rowModifier, Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
                // The weekly layout uses a bare 20 dp icon with no disc behind it.
                Icon(
                    imageVector = WeekPlanIcons.weekPlanIcon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = ColorTokens.highlight
                )
                // Same weighting as the continue row, which keeps the week start text at the
                // trailing edge.
                val textModifier = Modifier.weight(1f)
                Column(
                    modifier = textModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = entry.title,
                        color = ColorTokens.ink,
                        style = TextStyles.cardTitleStyle.copy(fontWeight = FontWeight.SemiBold)
                    )
                    Text(
                        text = entry.reference,
                        color = ColorTokens.accent,
                        style = TextStyles.counterStyle
                    )
                }
                // weekStart is shown exactly as stored, with no parsing or formatting, at 10 sp
                // instead of the counter style's own size.
                Text(
                    text = entry.weekStart,
                    color = ColorTokens.inkFaint,
                    style = TextStyles.counterStyle.copy(fontSize = 10.sp)
                )
            }
        }
    }
}
