/*
 * Wraps a composable content block under a text label, picking one of two column styles by mode.
 * Mode 0 uses the theme item gap and a primary-colored, medium-weight button-style label; other
 * modes use 6dp spacing and a medium-weight footnote label. The content is held as a raw
 * ComposableLambda and invoked directly with the current composer.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

// In mode 0 the content takes no receiver; in every other mode it runs in the column's scope.
class LabeledContent(
    val type: String,
    val content: ComposableLambda,
    val mode: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier.padding(ThemeSpacing.padding),
                    verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The type string is shown as the label exactly as given.
                    Text(
                        text = type,
                        color = ColorTokens.textPrimary(),
                        style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.Medium),
                    )
                    // Invoked with no receiver, so mode 0 needs a content lambda that takes none.
                    content.invoke(currentComposer, 0)
                }
            }
            else -> {
                Column(
                    modifier = Modifier.padding(ThemeSpacing.padding),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = type,
                        style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Medium),
                    )
                    // The column's scope goes first, letting content use ColumnScope modifiers
                    // such as weight or align.
                    content.invoke(this, currentComposer, 6)
                }
            }
        }
    }
}
