package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.ui.actions.TextAction
import app.ui.components.updateItemAt
import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.finance.model.FinanceReportRules

private class FinanceReportAction(
    private val kind: Int,
    private val shortcut: Any,
    private val target: Any,
    private val index: Int,
    private val extra: Any,
) : () -> Unit {
    /**
     * kind decides how the untyped fields are read. For 0, shortcut is a period shortcut, index
     * the fiscal-year start month, target the form callback and extra the current form. Otherwise
     * shortcut is text, target the permissions state and extra a visibility flag. Mismatched types
     * throw on the cast.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val period =
                    FinanceReportRules.period(shortcut as FinanceReportRules.Shortcut, fiscalYearStartMonth = index)
                (target as (FinanceReportForm) -> Unit).invoke((extra as FinanceReportForm).copy(startDate = period.first, endDate = period.second))
            }
            else -> {
                updateItemAt(TextAction(shortcut as String, 18), target as MutableState<FinanceReportPermissions?>, index)
                (extra as MutableState<Boolean>).value = false
            }
        }
    }
}
