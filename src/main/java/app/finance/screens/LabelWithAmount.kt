/*
 * Draws one entry's amount as a single line of text: the prefix, then whatever amountSource
 * returns for the entry's amountMinor, in semibold number style at footnote size. The kind field
 * picks the color: 0 gives GIVING entries the accent color and everything else fallbackColor,
 * while any other value always uses fallbackColor.
 */
package app.finance.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.finance.model.PFEntry
import app.finance.model.TransactionKind
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ComposableContent

class LabelWithAmount(
    @JvmField val prefix: String,
    @JvmField val amountSource: (Long) -> Any?,
    @JvmField val amountState: PFEntry,
    val fallbackColor: Color,
    @JvmField val kind: Int,
) : ComposableContent() {

    @Composable
    override fun Content() {
        when (kind) {
            0 -> {
                val entry: PFEntry = amountState
                val amount = entry.amountMinor
                val formatted = amountSource.invoke(amount)
                // String plus Any? turns a null result from amountSource into the text null after
                // the prefix.
                val text = prefix + formatted
                val numberStyle: TextStyle = TextStyles.numberStyle
                val footnoteStyle: TextStyle = TextStyles.footnoteStyle
                // The copy keeps the rest of numberStyle and takes only size and line height from
                // footnoteStyle.
                val style = numberStyle.copy(fontSize = footnoteStyle.fontSize, fontWeight = FontWeight.SemiBold, lineHeight = footnoteStyle.lineHeight)
                // Only GIVING entries get the accent; an EXPENSE entry, for example, uses
                // fallbackColor.
                val color = if (entry.transactionKind == TransactionKind.GIVING) ColorTokens.accent else fallbackColor
                Text(text, color = color, style = style)
            }
            else -> {
                val amount = amountState.amountMinor
                val formatted = amountSource.invoke(amount)
                val text = prefix + formatted
                val numberStyle: TextStyle = TextStyles.numberStyle
                val footnoteStyle: TextStyle = TextStyles.footnoteStyle
                val style = numberStyle.copy(fontSize = footnoteStyle.fontSize, fontWeight = FontWeight.SemiBold, lineHeight = footnoteStyle.lineHeight)
                Text(text, color = fallbackColor, style = style)
            }
        }
    }
}
