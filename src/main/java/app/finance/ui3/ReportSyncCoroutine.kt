/*
 * Fetches a report through the supplied lambda. On failure it stores an error message. On success
 * it marks success, passes the report id to onReportId, and loads detail into the given states
 * only when the id equals targetId. The loading flag is cleared after either branch.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceReportEnvelope
import com.melvaza.churchos.network.APIResult

suspend fun reportSyncCoroutine(
    fetchReport: suspend () -> APIResult<FinanceReportEnvelope>,
    onReportId: (String) -> Unit,
    targetId: String,
    successState: MutableState<Boolean>,
    repo: FinanceApi,
    periodState: MutableState<app.finance.ui4.WeeklyReportItem?>,
    entryState: MutableState<List<app.finance.ui4.WeeklyEntryItem>>,
    summaryState: MutableState<app.finance.ui4.WeeklySummaryItem?>,
    errorState: MutableState<String>,
    loadingState: MutableState<Boolean>,
) {
    val result = fetchReport()
    if (result !is APIResult.Success) {
        errorState.value = apiErrorMessage(result)
    } else {
        val reportId = result.data.report.id
        successState.value = true
        onReportId(reportId)
        // A report with a different id is still reported to onReportId, but its detail is not
        // loaded.
        if (reportId == targetId) {
            loadReportDetail(repo, targetId, periodState, entryState, summaryState, errorState)
        }
    }
    loadingState.value = false
}
