/*
 * Provides two composables for department finance rows. The first draws a single row with a tinted
 * badge, an optional short detail, a title, a subtitle and a trailing icon. The second draws a
 * clickable list of PFEntry items, where each item shows its category path and date, appends the
 * note when it has one, and hands the amount display to LabelWithAmount with the list's sign and
 * accent.
 */
package ministry.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.common.TitledSection
import app.ui.common.categorySubtitle
import app.ui.common.formatDate
import app.ui.common.trailingRowIcon
import app.ui.common.translate
import app.ui.theme.ColorTokens
import app.ui.theme.Dimens
import app.ui.theme.TextStyles
import app.finance.model.PFEntry
import app.finance.screens.LabelWithAmount

/**
 * The text sits in a weighted column that takes all the width left after the fixed 16 dp trailing
 * icon, and the title and subtitle are each clipped to one line.
 */
@Composable
internal fun DepartmentRowContent(
    title: String,
    subtitle: String,
    accent: Color,
    detail: String?,
    badge: String,
) {
    Row(
        modifier = Modifier.padding(Dimens.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge background is the accent at 12% opacity in a pill shape, and the badge
                // text is drawn in the full accent colour after passing through translate.
                Box(
                    modifier = Modifier
                        .background(accent.copy(alpha = 0.12f), CircleShape)
                        .padding(horizontal = 6.dp),
                ) {
                    Text(
                        text = translate(badge),
                        color = accent,
                        style = TextStyles.caption.copy(fontWeight = FontWeight.SemiBold),
                    )
                }
                // Null, empty and whitespace-only details are skipped, and a detail of
                // "abcdefghijkl" would show as "abcdefghij".
                if (!detail.isNullOrBlank()) {
                    // Only the first ten characters are shown
                    Text(
                        text = detail.take(10),
                        color = ColorTokens.textMuted,
                        style = TextStyles.caption,
                    )
                }
            }
            Text(
                text = title,
                color = ColorTokens.textPrimary,
                maxLines = 1,
                style = TextStyles.title.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(
                text = subtitle,
                color = ColorTokens.textSecondary,
                maxLines = 1,
                style = TextStyles.caption,
            )
        }
        Icon(
            imageVector = trailingRowIcon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ColorTokens.textMuted,
        )
    }
}

/**
 * Entry clicks and amount clicks use separate callbacks: tapping the whole item box calls
 * onEntryClick, while onAmountClick is handed to LabelWithAmount.
 */
@Composable
internal fun DepartmentRowsList(
    entries: List<PFEntry>,
    onEntryClick: (PFEntry) -> Unit,
    amountSign: String,
    onAmountClick: (PFEntry) -> Unit,
    listAccent: Color,
) {
    Column {
        entries.forEachIndexed { index, entry ->
            Box(modifier = Modifier.clickable { onEntryClick(entry) }) {
                TitledSection(
                    title = categorySubtitle(entry.category, entry.subcategory),
                    subtitle = entry.date.formatDate() +
                        (entry.note.takeIf { it.isNotEmpty() }?.let { " \u00b7 $it" } ?: ""),
                    selected = false,
                ) {
                    LabelWithAmount(amountSign, onAmountClick, entry, listAccent)
                }
            }
            // Dividers go only between items: with three entries lastIndex is 2, so dividers
            // follow indices 0 and 1, and an empty or single-entry list draws none.
            if (index < entries.lastIndex) HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                color = ColorTokens.line,
            )
        }
    }
}
