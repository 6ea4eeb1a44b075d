/*
 * Fills a lazy list with the weekly report screen: a year card, an optional summary row, any error
 * text, then a loading indicator, an empty card, or one item per report. It reads the error and
 * response states when invoked, so it must run again after they change.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.attendance.PayrollCardContent
import app.finance.ui2.FinanceListContent
import app.finance.ui2.ScreenContentLambda
import com.melvaza.churchos.finance.model.WeeklyReportListResponse

class WeeklyReportListContent(
    private val selectedYear: Int,
    private val filterState: MutableState<Any>,
    private val dateState: MutableState<Any>,
    private val errorState: MutableState<String?>,
    private val reportResponseState: MutableState<WeeklyReportListResponse?>,
    private val showSummary: Boolean
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        val year = selectedYear
        scope.item {
            PayrollCardContent(year, 10)
        }
        if (showSummary) {
            scope.item {
                ScreenContentLambda(9, filterState, dateState)
            }
        }
        val isCashUser = WeeklyReportComposables.LocalWeeklyCashData
        val error = errorState.value
        if (error != null) {
            scope.item { TextBody(error, 10) }
        }
        val uiState = reportResponseState.value
        val weeklyReports = uiState?.weeklyReports ?: emptyList()
        // Loading shows only while both states are null. An error without a response falls to the
        // empty card below the error text.
        if (reportResponseState.value == null && errorState.value == null) {
            scope.item { LoadingIndicatorContent() }
        } else if (weeklyReports.isEmpty()) {
            scope.item {
                PayrollCardContent(year, 11)
            }
        } else {
            val filterContent = ReportMapperLambda(3)
            // Keys and content types are computed per index from the same report list used for the
            // count.
            scope.items(
                count = weeklyReports.size,
                key = LedgerActionLambda(filterContent, 1, weeklyReports),
                contentType = ListItemGetter(1, weeklyReports),
                itemContent = FinanceListContent(weeklyReports, filterState, 16)
            )
        }
    }
}
