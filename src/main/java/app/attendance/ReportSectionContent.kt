/*
 * Builds a composable for one report block from an integer variant and a list, using the list only
 * for its rows or its size. The returned lambda ignores its Any argument. Variants 0, 4 and 5 wrap
 * reportRowsContent in a full-width card, and variant 7 lists entries. The other variants render a
 * single line of text with the item count.
 */
package app.attendance

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.management.ui.MgLetter
import app.reports.reportRowsContent
import app.ui.AppCard
import app.ui.localized
import app.ui.localizedCaption
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * Composable blocks used by the report screens. [variant] selects the block that
 * renders [items]: cards, headers with the item count, buttons or a plain list.
 */
fun reportSectionContent(variant: Int, items: List<*>): @Composable (Any) -> Unit = {
    when (variant) {
        // Variants 0, 4 and 5 differ only in the code passed to reportRowsContent: 4, 5 and 6
        // respectively.
        0 -> AppCard(modifier = Modifier.fillMaxWidth(), content = reportRowsContent(4, items))
        1 -> Text(
            text = stringResource(2131691804, items.size),
            color = ColorTokens.secondaryText(),
            style = TextStyles.title.copy(fontWeight = FontWeight.U),
        )
        2 -> Text(text = stringResource(2131692091, items.size))
        3 -> Text(
            text = String.format(localized("Earlier rounds (%d)"), items.size),
            style = TextStyles.label.copy(fontWeight = FontWeight.T),
        )
        4 -> AppCard(modifier = Modifier.fillMaxWidth(), content = reportRowsContent(5, items))
        5 -> AppCard(modifier = Modifier.fillMaxWidth(), content = reportRowsContent(6, items))
        // The count is appended before localizedCaption is called, so the text passed in already
        // holds it, for example "TRANSACTION ENTRIES (3)".
        6 -> Text(
            text = localizedCaption("TRANSACTION ENTRIES (" + items.size + ")"),
            color = ColorTokens.secondaryText(),
            style = TextStyles.sectionLabel,
        )
        7 -> {
            if (items.isEmpty()) {
                Text(
                    text = stringResource(2131695526),
                    color = ColorTokens.tertiaryText(),
                    style = TextStyles.body,
                )
            }
            // Every item must be an MgLetter or the cast throws. A null label or detail is
            // dropped, so a letter with only a label shows just that label.
            items.forEach { item ->
                val letter = item as MgLetter
                // One line per entry: label and detail joined by a middle dot.
                Text(
                    text = listOfNotNull(letter.label, letter.detail).joinToString(" \u00b7 "),
                    style = TextStyles.body,
                )
            }
        }
        else -> Text(
            text = localized("Show all " + items.size),
            color = ColorTokens.accent(),
            style = TextStyles.body.copy(fontWeight = FontWeight.T),
        )
    }
}
