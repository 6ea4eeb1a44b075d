/*
 * Draws one text element whose layout, styling and colors are picked by an integer variant, with a
 * boolean switching between an emphasized look and a normal one. An instance is called like a
 * function inside composition to draw the chosen variant. The secondary constructor always builds
 * variant 1, a label row with a character counter.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.i18n.Translations
import app.ui.text.TextStyles2
import app.ui.text.ThemeColors

/**
 * Text content shared by several composable slots; [variant] selects the layout.
 */
class ComposableTextLambda(
    private val variant: Int,
    private val text: String,
    private val emphasized: Boolean,
) {
    /**
     * The argument order is reversed from the primary constructor, with emphasized first.
     */
    constructor(emphasized: Boolean, text: String) : this(1, text, emphasized)

    @Composable
    operator fun invoke() {
        // Only variants 0 and 1 show text as given; every other variant passes it through
        // Translations.translate first.
        when (variant) {
            // Variant 0 is full-width text, centered when emphasized and end-aligned otherwise.
            0 -> Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                textAlign = if (emphasized) TextAlign.Center else TextAlign.End,
            )
            // Variant 1 puts a label and a counter side by side, with 8dp between them.
            1 -> Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // weight(1f) lets the label take all the width the counter leaves, pushing the
                // counter to the end.
                Text(
                    text = stringResource(2131691770),
                    modifier = Modifier.weight(1f),
                    color = ThemeColors.labelText(),
                    style = TextStyles2.body,
                )
                // Character counter for the entered text
                val counter = if (emphasized) {
                    // Both counter forms pass text.length. Only the non-emphasized form also
                    // passes 10 as a second format argument, and it is colored as an error.
                    stringResource(2131695957, text.length)
                } else {
                    stringResource(2131695953, text.length, 10)
                }
                Text(
                    text = counter,
                    color = if (emphasized) ThemeColors.success() else ThemeColors.error(),
                    style = TextStyles2.body,
                )
            }
            // Variant 2 is a bold translated label, in the primary color when emphasized and muted
            // otherwise.
            2 -> Text(
                text = Translations.translate(text),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = if (emphasized) ThemeColors.primary() else ThemeColors.mutedText(),
                style = TextStyles2.label.copy(fontWeight = FontWeight.Bold),
            )
            // Variants 3 and 4 share a single-line body style. Every other value, including
            // negatives, falls to the title-styled branch below.
            3, 4 -> Text(
                text = Translations.translate(text),
                modifier = Modifier.padding(8.dp),
                color = if (emphasized) ThemeColors.selectedText() else ThemeColors.unselectedText(),
                maxLines = 1,
                style = TextStyles2.body.copy(
                    fontWeight = if (emphasized) FontWeight.ExtraBold else FontWeight.Medium
                ),
            )
            else -> Text(
                text = Translations.translate(text),
                modifier = Modifier.padding(12.dp),
                color = if (emphasized) ThemeColors.selectedText() else ThemeColors.unselectedText(),
                style = TextStyles2.title.copy(
                    fontWeight = if (emphasized) FontWeight.ExtraBold else FontWeight.Medium
                ),
            )
        }
    }
}
