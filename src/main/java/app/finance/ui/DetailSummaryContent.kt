/*
 * Draws either a totals card or a line-item list from a ClaimSummary, chosen by caseIndex: 0 gives
 * six stat blocks in three rows, and any other value gives one row per line. invoke builds the
 * body as a composable lambda and calls it at once with the composer and flags it received, so
 * both branches share the usual Compose skip check.
 */
package app.finance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.components.StatBlock
import app.finance.components.fmt
import app.ui.theme.TextStyles

internal class DetailSummaryContent(
    private val caseIndex: Int,
    private val summary: ClaimSummary,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) = (@Composable {
        when (caseIndex) {
            0 -> if (flags and 3 != 2 || !composer.skipping) {
                Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    val totals = summary.totals
                    Row {
                        // A null contribution shows a dash; otherwise it is converted to Double
                        // before fmt, unlike the other totals, which go to fmt directly.
                        StatBlock(stringResource(2131695655), totals.contribution?.let { fmt(it.toDouble()) } ?: "—", Modifier.weight(1.0f))
                        StatBlock(stringResource(2131695652), fmt(totals.bankCharge), Modifier.weight(1.0f))
                    }
                    Row {
                        StatBlock(stringResource(2131695660), fmt(totals.sharedTotal), Modifier.weight(1.0f))
                        StatBlock(stringResource(2131695656), fmt(totals.grandTotal), Modifier.weight(1.0f))
                    }
                    Row {
                        // This label is the literal QR, not a string resource.
                        StatBlock("QR", fmt(totals.qrAmount), Modifier.weight(1.0f))
                        StatBlock(stringResource(2131695659), fmt(totals.finalAmount), Modifier.weight(1.0f))
                    }
                }
            } else composer.skipToGroupEnd()

            else -> if (flags and 3 != 2 || !composer.skipping) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    summary.lines.forEach { item ->
                        Row {
                            // Falls back from displayName to name to a dash, so a line with only
                            // name set shows its name.
                            Text(item.displayName ?: item.name ?: "—", Modifier.weight(1.0f), style = TextStyles.bodyStyle)
                            Text(fmt(item.amount), style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.Bold))
                        }
                    }
                }
            } else composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit)(composer, flags)
}
