/*
 * Lays out one budget code row as a column. A header line shows the code and name on the left and
 * the formatted proposed amount on the right. Below it come a caption in the accent colour and
 * then CompareRow with the budget's year and used-as-of values. A null budget passes null for
 * both.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.ministry.model.ApYearBudget
import com.melvaza.churchos.ministry.model.BudgetCompare
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/** Shows a code row's label and proposed amount, followed by its comparison row. */
class BudgetRowContent(
    val row: BudgetCompare.CodeRow,
    val budget: ApYearBudget?,
) {
    @Composable
    operator fun invoke() {
        val footnoteStyle = TextStyles.footnoteStyle
        // The same weight is applied to the label, the amount and the caption.
        val fontWeight = u1.t_2.T
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = H0.b_2.Z
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = H0.b_2.W
            ) {
                // A code "4100" and name "Outreach" give "4100 · Outreach".
                val strings = listOf(row.code, row.name).joinToString(" \u00b7 ")
                // weight(1f) makes the label take the leftover width, which keeps the amount at
                // the row's end.
                Text(
                    strings,
                    modifier = Modifier.weight(1.0f),
                    style = footnoteStyle.copy(fontWeight = fontWeight)
                )
                Text(
                    formatCents(row.proposedCents),
                    style = footnoteStyle.copy(fontWeight = fontWeight)
                )
            }
            Text(
                stringResource(2131690208),
                color = ColorTokens.accent,
                style = TextStyles.counterStyle.copy(fontWeight = fontWeight)
            )
            CompareRow(row, budget?.year, budget?.usedAsOf)
        }
    }
}
