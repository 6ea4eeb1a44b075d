/*
 * Lays out one row of a band in three parts, all bold at size 8.5 on a single line. A title takes
 * the remaining width, an optional subtitle sits in a centered column, and the value sits in a
 * right-aligned column. The subtitle width scales with indentScale, and the value width is given
 * directly in dp.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class PaperBandRow(
    val title: String,
    val subtitle: String?,
    val indentScale: Float,
    val value: String,
    val valueWidth: Float,
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, flag: Int) {
        val unweighted = Modifier
        // weight is reachable only inside RowScope, so the passed scope supplies it. fill=true
        // makes the title take all the width left after the fixed columns.
        val weightedModifier = with(scope) { unweighted.weight(1.0f, true) }
        LabeledText(
            text = title,
            fontSize = 8.5f,
            modifier = weightedModifier,
            bold = true,
            maxLines = 1
        )
        if (subtitle != null) {
            // For example, an indentScale of 1.5 gives a 67.5 dp subtitle column. With a null
            // subtitle the column is omitted, and the title widens.
            val labelModifier = unweighted.width((45 * indentScale).dp)
            LabeledText(
                text = subtitle,
                fontSize = 8.5f,
                modifier = labelModifier,
                bold = true,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
        val valueModifier = unweighted.width(valueWidth.dp)
        LabeledText(
            text = value,
            fontSize = 8.5f,
            modifier = valueModifier,
            bold = true,
            textAlign = TextAlign.End,
            maxLines = 1
        )
    }
}
