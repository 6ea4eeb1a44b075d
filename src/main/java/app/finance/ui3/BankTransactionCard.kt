/*
 * Draws one of two small layouts for a bank transaction row, chosen by the kind code passed in.
 * Kind 0 shows a localized title above the row amount, which is formatted with the "MYR" currency
 * code and inserted into a string resource. Any other kind shows a warning-tinted icon beside the
 * row's review reason.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.BankTransactionRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.localized
import app.ui.theme.amountStyle
import app.ui.theme.bodyStyle
import app.ui.theme.cardPadding
import app.ui.theme.ink
import app.ui.theme.inkSoft
import app.ui.theme.titleStyle
import app.ui.theme.warning

private class BankTransactionCard(
    private val row: BankTransactionRow,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only 0 selects the split layout; every other value, negatives included, falls through to
        // the review-reason row.
        if (this.kind == 0) {
            Column(modifier = Modifier) {
                Text(text = localized("Split Transaction"), style = titleStyle)
                // The amount keeps the amount style's font but takes the body font size and line
                // height, with semibold weight, so the figure sits in line with body text.
                Text(
                    text = stringResource(2131695270, formatCurrency(this.row.amount, "MYR")),
                    color = ink(),
                    style = amountStyle.copy(
                        fontSize = bodyStyle.fontSize,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = bodyStyle.lineHeight,
                    ),
                )
            }
        } else {
            Row(modifier = Modifier.padding(cardPadding), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The null contentDescription leaves the icon decorative, so the reason text
                // beside it carries the meaning.
                Icon(imageVector = ReconciledIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = warning())
                Text(text = this.row.reviewReason, color = inkSoft(), style = bodyStyle.copy(fontWeight = FontWeight.Medium))
            }
        }
    }
}
