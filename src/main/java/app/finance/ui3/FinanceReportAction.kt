package app.finance.ui3

import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.finance.model.FinanceReportRules

internal class FinanceReportAction(
    private val kind: Int,
    private val shortcut: Any,
    private val target: Any,
    private val index: Int,
    private val extra: Any,
) : () -> Unit {
    /**
     * kind decides how the untyped fields are read. For 0, shortcut is a period shortcut, index
     * the fiscal-year start month, target the form callback and extra the current form. Mismatched
     * types throw on the cast.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val period =
                    FinanceReportRules.period(shortcut as FinanceReportRules.Shortcut, fiscalStartMonth = index)
                (target as (FinanceReportForm) -> Unit).invoke((extra as FinanceReportForm).copy(from = period.first, to = period.second))
            }
        }
    }
}
