/*
 * Shows one stewardship batch as a form card with four labelled rows for date, status, record
 * count and total. Item wraps the card around FormContent and hands it the card's column scope as
 * its receiver. The total is always formatted with the fixed currency code MYR.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melvaza.churchos.finance.model.StewardshipBatch
import app.ui.text.formatCurrency

@Suppress("ktlint", "detekt", "NAME_SHADOWING", "VariableNaming", "LocalVariableName", "MemberNameEqualsClassName", "unused")
internal class BatchContent(private val batch: StewardshipBatch) {
    @Composable
    fun Item(listState: LazyItemScope) { WeeklyReportComposables.FormCard { FormContent(this) } }
    @Composable
    fun FormContent(listState: androidx.compose.foundation.layout.ColumnScope) { WeeklyReportComposables.LabeledRow("Date", batch.serviceDate); WeeklyReportComposables.LabeledRow("Status", statusLabel(batch.status)); WeeklyReportComposables.LabeledRow("Records", batch.recordCount.toString()); WeeklyReportComposables.LabeledRow("Total", formatCurrency(batch.totalAmount, "MYR")) }
}
