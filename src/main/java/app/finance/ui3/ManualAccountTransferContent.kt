/*
 * Composes a small card that summarises a transfer between two manual accounts. It shows a
 * heading, the two account names joined by an arrow, the amount with a currency label, and a
 * closing note. The class is itself a (Composer, Int) function, so it can be passed wherever
 * composable content is expected. Every field is read during composition. Because currencyState is
 * read there too, changing its value redraws the amount line.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.attendance.PdfStreamHelpers
import app.finance.ui4.StringResources
import app.finance.ui4.formatCurrency
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.R

internal class ManualAccountTransferContent(
    val fromRow: ManualAccountRow,
    val toRow: ManualAccountRow,
    val amount: Double,
    val currencyState: MutableState<String>
) : Function2<Composer, Int, Unit> {
    /**
     * Wraps Content so that invoke can cast it to a plain (Composer, Int) function and call it
     * directly.
     */
    private val content: @Composable () -> Unit = { Content() }

    override operator fun invoke (composer: Composer, int: Int){
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, int)
    }

    @Composable
    fun Content() {
        Column(modifier = Modifier.padding(12.dp),
             verticalArrangement = Arrangement.spacedBy(5.dp), horizontalAlignment = Alignment.Start) {
            Text(text = StringResources.string(R.string.txt_invoke_388), style = TextStyles.bodyStrongStyle,  color = ColorTokens.getAccent())
            val tx: String = PdfStreamHelpers.join(fromRow.name, " → ",   toRow.name)
            Text(text = tx, style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.Bold))
            // The amount is formatted in the source account's display currency, then joined with
            // the current currencyState value, e.g. "formatted amount · selected label".
            val transferAmount = PdfStreamHelpers.join(formatCurrency(amount, fromRow.displayCurrency), " · ",currencyState.value )
            val footnote = TextStyles.footnoteStyle
            // Keeps the number style's font but takes its size, weight and line height from the
            // footnote style, so it matches the smaller text.
            Text(transferAmount, style =  TextStyles.numberStyle.copy(fontSize = footnote.fontSize, fontWeight = footnote.fontWeight, lineHeight = footnote.lineHeight) )
            Text(StringResources.string(R.string.txt_invoke_396), style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
        }
    }
}
