/*
 * Draws a title and value inside a row, in a form chosen by mode. Mode 0 writes one text made of
 * the title, the value formatted by ReportFormatter.shortDate and the value's first four
 * characters. Other modes render the title and the value as two LabeledValueRow entries.
 */
package app.attendance

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.receipt.LabeledValueRow

internal class PaperLabel(
    private val title: String,
    private val value: String,
    private val mode: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        when (mode) {
            0 -> {
                Text(
                    text = "$title: ${ReportFormatter.shortDate(value)} ${value.take(4)}",
                )
            }
            else -> {
                LabeledValueRow.render(
                    label = title,
                    scale = 9.0f,
                    modifier = with(scope) { Modifier.weight(1f) },
                    bold = true,
                )
                LabeledValueRow.render(
                    label = value,
                    scale = 9.5f,
                    compact = true,
                    maxLines = 1,
                )
            }
        }
    }
}
