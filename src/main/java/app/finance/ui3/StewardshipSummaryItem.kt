/*
 * Draws one of two summary rows from a stewardship summary response inside a lazy list item. Each
 * row splits its width evenly between two labeled values, since both use weight 1, with an 8 dp
 * gap between them.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.ui4.formatCurrency
import com.melvaza.churchos.finance.model.StewardshipSummaryResponse

class StewardshipSummaryItem(
    val response: StewardshipSummaryResponse,
    val kind: Int,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        when (kind) {
            // Kind 0 shows this month's and this year's totals formatted as MYR currency.
            0 -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FinanceScreens.LabeledValueRow(
                    label = "THIS MONTH",
                    value = formatCurrency(response.totalThisMonth, "MYR"),
                    modifier = Modifier.weight(1f),
                )
                FinanceScreens.LabeledValueRow(
                    label = "THIS YEAR",
                    value = formatCurrency(response.totalThisYear, "MYR"),
                    modifier = Modifier.weight(1f),
                )
            }
            else -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Any other kind shows counts as plain numbers, for example 12 records prints
                // "12".
                FinanceScreens.LabeledValueRow(
                    label = "RECORDS",
                    value = response.recordCountThisMonth.toString(),
                    modifier = Modifier.weight(1f),
                )
                FinanceScreens.LabeledValueRow(
                    label = "UNRECONCILED",
                    value = response.unreconciledCount.toString(),
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
