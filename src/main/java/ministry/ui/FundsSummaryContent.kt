/*
 * Shows three money figures, which are cash in hand from the account data, the monthly balance and
 * total funds, and picks the layout from the width available. Below 600 dp the figures stack in a
 * column separated by dividers, and at 600 dp or wider they sit in a row of three equal-width
 * slots. When a pending count is present, it appears as a subtitle under the balance in the narrow
 * layout and is passed to BalanceStatCard in the wide one.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.DepartmentAccountData
import app.ui.translate
import app.ui.theme.ColorTokens

@Composable
internal fun FundsSummaryContent(
    data: DepartmentAccountData,
    balance: Int,
    pendingCount: Int?,
    totalFunds: Int,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Narrow screens stack the figures, wider ones lay them out side by side
        if (maxWidth < 600.dp) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                AmountRow(translate("Cash in Hand"), data.fundInHand)
                HorizontalDivider(color = ColorTokens.line)
                val label = stringResource(R.string.monthly_balance)
                // A null pendingCount means no subtitle at all, while zero still produces a
                // formatted pending line.
                val subtitle = if (pendingCount == null) null
                else stringResource(R.string.pending_fmt, formatCents(pendingCount))
                AmountRow(
                    label = label,
                    amountCents = balance,
                    subtitle = subtitle,
                )
                HorizontalDivider(color = ColorTokens.line)
                AmountRow(translate("Total Funds"), totalFunds)
            }
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    // The wide layout passes the raw labels, while the narrow layout runs them
                    // through translate.
                    contactStat("Cash in Hand", data.fundInHand)
                }
                Box(modifier = Modifier.weight(1f)) {
                    BalanceBlock(balance, pendingCount)
                }
                Box(modifier = Modifier.weight(1f)) {
                    contactStat("Total Funds", totalFunds)
                }
            }
        }
    }
}
