/*
 * Submits the current report form and either passes the new report's id to onCreated or stores an
 * error message for the result.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceReportEnvelope
import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.network.APIResult

internal suspend fun submitReportCoroutine(
    repository: FinanceApi,
    onCreated: Function1<Any?, Any?>,
    report: MutableState<FinanceReportForm>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>
) {
    val payload = report.value.payload()
    val result = repository.createReport(payload)
    if (result is APIResult.Success<*>) {
        val id = (result.data as FinanceReportEnvelope).report.id
        onCreated.invoke(id)
    } else {
        error.value = ReportErrors.messageFor(result)
    }
    // The loading flag is cleared once either branch has finished, so both success and failure end
    // the loading state.
    loading.value = false
}
