package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.finance.model.FinanceReportPayload

/**
 * Builds the payload from the form and submits it for [reportId].
 */
class FinanceReportSubmit(
    private val api: FinanceApi,
    private val reportId: String,
    private val form: FinanceReportForm,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // The payload is built when the submit runs, not when this object is created, so it
        // reflects the form at that moment.
        val payload: FinanceReportPayload = form.payload()
        return api.updateMeetingReport(reportId, payload)
    }
}
