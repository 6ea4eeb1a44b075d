package app.finance.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.attendance.PdfStreamHelpers
import app.finance.ui4.StringResources
import app.finance.ui4.formatCurrency
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.ManualAccountRow

/**
 * Content for a manual transfer between two accounts, laid out top to bottom. It shows a title,
 * the from → to account names, the amount and a closing note from a string resource.
 */
internal class ManualAccountTransferContent(
    val fromRow: ManualAccountRow,
    val toRow: ManualAccountRow,
    val amount: Double,
    val currencyState: MutableState<String>
) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke (composer: Composer, int: Int){
        Column(modifier = androidx.compose.foundation.layout.a_2.m(Modifier, 12),
             verticalArrangement = b0.k_2.h( 5), horizontalAlignment = H0.b_2.Z) {
            Text(text = StringResources.string(2131694589), style = TextStyles.bodyStrongStyle,  color = ColorTokens.getAccent())
            val tx: String = PdfStreamHelpers.join(fromRow.name, " → ",   toRow.name)
            Text(text = tx, style = p1.H_2.a( TextStyles.buttonStyle, 0L, 0L,  u1.t_2.U,    null, null,   0L, null, 0, 0L, null, 16777211))
            // The amount is formatted in the source row's display currency, then followed by the
            // text held in currencyState after " · ".
            val transferAmount = PdfStreamHelpers.join(formatCurrency(amount, fromRow.displayCurrency), " · ",currencyState.value )
            val footnote = TextStyles.footnoteStyle
            // Number style with some fields taken from footnoteStyle, so the amount line matches
            // footnote sizing.
            Text(transferAmount, style =  p1.H_2.a(TextStyles.numberStyle, 0L, footnote.a.b, footnote.a.c, null, null, 0L, null, 0, footnote.b.c, null, 16646137) )
            Text(StringResources.string(2131694733), style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
        }
    }
}
