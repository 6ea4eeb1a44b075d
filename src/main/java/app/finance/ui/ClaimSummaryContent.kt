/*
 * Draws one of two cards from the same summary. caseIndex 0 shows four stat blocks in two rows
 * from its totals, and any other index lists its entries as label-value rows. Both branches skip
 * drawing when Compose reports the inputs unchanged.
 */
package app.finance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.components.StatBlock
import app.ui.theme.TextStyles

internal class ClaimSummaryContent(
    private val caseIndex: Int,
    private val summary: EndAssignmentContinuation,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        when (caseIndex) {
            // The body runs unless the low two bits of flags equal 2 and the composer is skipping;
            // in that case the group is skipped and the previous output is kept.
            0 -> if (flags and 3 != 2 || !composer.skipping) {
                Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    val totals = summary.totals
                    Row {
                        StatBlock(stringResource(2131695658), totals.totalClaimed.toString(), Modifier.weight(1.0f))
                        StatBlock(stringResource(2131695653), totals.latestResult?.toString() ?: "—", Modifier.weight(1.0f))
                    }
                    Row {
                        StatBlock(stringResource(2131695649), totals.totalPaid?.toString() ?: "—", Modifier.weight(1.0f))
                        // Only the first ten characters of lastPayout are shown, so a 25-character
                        // string is cut to 10, and null shows a dash.
                        StatBlock(stringResource(2131695654), totals.lastPayout?.take(10) ?: "—", Modifier.weight(1.0f))
                    }
                }
            } else composer.skipToGroupEnd()

            else -> if (flags and 3 != 2 || !composer.skipping) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // An empty entries list draws an empty column, and each value is shown through
                    // toString.
                    summary.entries.forEach { entry ->
                        Row {
                            Text(entry.label, Modifier.weight(1.0f), style = TextStyles.bodyStyle)
                            Text(entry.value.toString(), style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.U))
                        }
                    }
                }
            } else composer.skipToGroupEnd()
        }
    }
}
