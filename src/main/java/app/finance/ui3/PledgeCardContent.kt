/*
 * Draws the inside of a stewardship pledge card in Compose, with mode choosing the layout. Mode 0
 * is a top-aligned row with the donor name at one end and the pledged amount at the other. Any
 * other mode is a column with the campaign name, remaining amount, status and an open-fund label.
 * invoke only forwards the composer and change flags to the stored Content lambda.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.StewardshipPledge
import app.ui.theme.TextStyles
import app.ui.theme.ColorTokens
import app.finance.ui4.formatCurrency
import app.ui.StringResourceIds2

/** [mode] selects which of the two pledge card contents is drawn. */
class PledgeCardContent(private val pledge: StewardshipPledge, private val mode: Int) : Function2<Composer?, Int, Unit> {
    /**
     * The lambda is created once per instance, and invoke reuses it on every call.
     */
    private val content: @Composable () -> Unit = { Content() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int): Unit {
        (content as (Composer?, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Content() {
        when (mode) {
            // SpaceBetween pushes the name to the start of the row and the amount to the end.
            0 -> Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                // A null donor name falls back to "Anonymous", passed through
                // StringResourceIds2.formatIntegerString.
                val name = pledge.donorName ?: StringResourceIds2.formatIntegerString("Anonymous")
                Text(text = name, style = TextStyles.getFootnoteStyle().copy(fontWeight = FontWeight.SemiBold))
                // Amounts are always formatted as MYR, whatever the pledge holds.
                Text(text = formatCurrency(pledge.amount, "MYR"), style = TextStyles.getNumberStyle())
            }
            else -> Column(modifier = Modifier.padding(14.dp)) {
                Text(text = pledge.campaignName, style = TextStyles.getOverlineStyle())
                // The Remaining and Status labels are literal text, while the open-fund label
                // below comes from string resources.
                DetailRow("Remaining", formatCurrency(pledge.remaining, "MYR"))
                DetailRow("Status", pledge.status)
                val targetLabel: String = stringResource(R.string.finance_open_fund)
                Text(text = targetLabel, style = TextStyles.getSmallLabelStyle(), color = ColorTokens.getAccent())
            }
        }
    }

}
