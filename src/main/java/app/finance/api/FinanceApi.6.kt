package app.finance.api

import app.finance.ui3.DataPayload
import app.finance.ui3.WrongTransferAction
import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.FinanceReportOk
import com.melvaza.churchos.finance.model.PayrollStaffResponse
import com.melvaza.churchos.finance.model.PayslipDetailResponse
import com.melvaza.churchos.finance.model.PeriodsResponse
import com.melvaza.churchos.finance.model.StewardshipReconcilePayload
import com.melvaza.churchos.finance.model.budgetLineDeletePath
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.net.URLEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * No method here throws for HTTP or decode failures. Every outcome comes back as an APIResult.
 */
class FinanceApi(val apiClient: APIClient) {

    suspend fun getFinancePeriods(): APIResult<PeriodsResponse> =
        apiClient.executeJson("/api/finance-state/periods", "GET")

    suspend fun getPayrollStaff(): APIResult<PayrollStaffResponse> =
        apiClient.executeJson("/api/members/payroll-staff", "GET")

    suspend fun getPayslip(memberId: String): APIResult<PayslipDetailResponse> =
        apiClient.executeJson("/api/members/me/payslips/$memberId", "GET")

    /**
     * The report id is form-encoded as UTF-8 before going into the path, so a space becomes "+"
     * and "/" becomes "%2F". The other ids in this class are inserted as given.
     */
    suspend fun deleteMeetingReport(reportId: String): APIResult<FinanceReportOk> =
        apiClient.executeJson(
            "/api/finance/meeting-reports/${URLEncoder.encode(reportId, "UTF-8")}",
            "DELETE"
        )

    suspend fun recheckWeeklyMatch(): APIResult<AccountCounts> =
        apiClient.executeJson("/api/finance/weekly-match/recheck", "POST", "{}")

    suspend fun deleteClaimAttachment(
        claimId: String,
        attachmentId: String,
        reason: String?
    ): APIResult<ActionResponse> {
        val path = "/api/claims/$claimId/attachments/$attachmentId"
        // With no reason the DELETE goes out with no body at all. A given reason is wrapped as
        // {"reason": ...}, and the JSON builder escapes any quotes in it.
        val body = reason?.let {
            buildJsonObject { put("reason", it) }.toString()
        }
        return apiClient.executeJson(
            path = path,
            method = "DELETE",
            body = body
        )
    }

    suspend fun deleteBudgetLine(periodId: String, lineId: String): APIResult<ActionResponse> =
        apiClient.executeJson(budgetLineDeletePath(periodId, lineId), "DELETE")

    suspend fun deletePettyCashAttachment(
        transactionId: String,
        attachmentId: String,
        reason: String?
    ): APIResult<ActionResponse> {
        val path = "/api/petty-cash/$transactionId/attachments/$attachmentId"
        val body = reason?.let {
            buildJsonObject { put("reason", it) }.toString()
        }
        return apiClient.executeJson(
            path = path,
            method = "DELETE",
            body = body
        )
    }

    suspend fun updateWrongTransfer(
        transactionId: String,
        action: WrongTransferAction
    ): APIResult<DataPayload> {
        val path = "/api/finance/wrong-transfers/$transactionId"
        // Encodes with the client's own Json instance, so requests use the same settings that
        // decode responses.
        val body = apiClient.json.encodeToString(WrongTransferAction.serializer(), action)
        return apiClient.executeJson(
            path,
            "POST",
            body
        )
    }

    suspend fun reconcileStewardship(
        incomingRows: List<StewardshipReconcileIncomingDraft>
    ): APIResult<ActionResponse> =
        apiClient.executeJson(
            path = "/api/stewardship/reconcile",
            method = "POST",
            body = apiClient.json.encodeToString(
                StewardshipReconcilePayload.serializer(),
                StewardshipReconcilePayload(incoming = incomingRows)
            )
        )

    /**
     * Returns nothing, so callers cannot tell whether the settings were loaded. They must read the
     * workspace instead.
     */
    suspend fun loadFinanceSettings() {
        when (val r = apiClient.executeRaw("/api/church/finance-settings", "GET")) {
            is APIResult.Success -> {
                ChurchFinanceRules.DEFAULT
                val json = TransactionCategorizer.parseFinanceRulesJson(r.data)
                // The workspace is replaced only when the rules parse. A null parse, an error or a
                // network failure leaves the previous value in place, and nothing is reported to
                // the caller.
                if (json != null) WorkspaceHolder.workspace.value = json
            }
            else -> Unit
        }
    }

    // Sends an authenticated request and decodes a successful body; a body that fails to decode
    // becomes a generic error, other failures are passed through unchanged.
    private suspend inline fun <reified T> APIClient.executeJson(
        path: String,
        method: String,
        body: String? = null
    ): APIResult<T> =
        when (val result = executeRaw(path, method, body, true, contentType = null, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString<T>(result.data))
            } catch (e: Exception) {
                APIResult.Error(somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
}
