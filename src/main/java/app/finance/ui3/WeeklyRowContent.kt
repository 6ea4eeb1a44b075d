/*
 * Draws one of two bodies for a weekly report row, chosen by kind. Kind 0 shows the signature
 * section for the row. Any other kind shows the foreign-currency report for the row's id and
 * currency. Both bodies follow the same flag-based skip rule.
 */
package app.finance.ui3

import androidx.compose.runtime.Composer
import com.melvaza.churchos.finance.model.WeeklyReportRow
import app.finance.api.FinanceApi
import app.finance.ui4.ReportSignatures

/**
 * Here kind is the last constructor argument, and any value other than 0 selects the foreign
 * report.
 */
internal class WeeklyRowContent(
    private val apiService: FinanceApi,
    private val row: WeeklyReportRow,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ReportSignatures.SignatureSection(apiService, row, composer, 0)
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val foreignCurrency = row.foreignCurrency
                    showWeeklyForeignReport(apiService, row.id, foreignCurrency, composer, 0)
                }
            }
        }
    }
}
