package app.finance.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.finance.ui4.formatCurrency
import com.melvaza.churchos.finance.model.StewardshipQrResult

/**
 * Only p2, the composer, is read. kind 0 draws the rows, and any other kind wraps a kind-0
 * instance in a Section.
 */
class StewardshipQrSummary(val result: StewardshipQrResult, val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // Rows inside the form card
                val composer = p2 as Composer?
                WeeklyReportComposables.LabeledRow("Imported", result.imported.toString(), composer)
                WeeklyReportComposables.LabeledRow("Skipped", result.skipped.toString(), composer)
                // Total is always formatted as MYR.
                WeeklyReportComposables.LabeledRow("Total", formatCurrency(result.totalAmount, "MYR"), composer)
            }
            else -> {
                // List item wrapping the form card
                val composer = p2 as Composer
                // This cast throws on a null composer, while kind 0 accepts null.
                WeeklyReportComposables.Section(composableLambda(composer, -601930960, true, StewardshipQrSummary(result, 0)), composer)
            }
        }
    }
}
