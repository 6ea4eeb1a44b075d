/*
 * Composable that shows one stewardship breakdown as a label-value row, with its name beside its
 * total formatted as currency using the MYR code.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.finance.ui4.LabelValueRow
import app.finance.ui4.formatCurrency
import com.melvaza.churchos.finance.model.StewardshipBreakdown

@Composable
fun ColumnScope.StewardshipBreakdownCard(
    breakdown: StewardshipBreakdown
) {
    LabelValueRow(breakdown.name, formatCurrency(breakdown.total, "MYR"))
}
