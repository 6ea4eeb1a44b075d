package app.finance.api

import app.finance.ui3.WrongTransferDetailResponse
import app.finance.ui3.WrongTransferListResponse
import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.AttachmentUploadResponse
import com.melvaza.churchos.finance.model.DirectPaymentCreated
import com.melvaza.churchos.finance.model.FinanceReportDetail
import com.melvaza.churchos.finance.model.FinanceReportListResponse
import com.melvaza.churchos.finance.model.FinanceReportMeetingsResponse
import com.melvaza.churchos.finance.model.ReconciliationCreatePayload
import com.melvaza.churchos.finance.model.ReconciliationSessionOnlyResponse
import com.melvaza.churchos.finance.model.RecurringTemplatePayload
import com.melvaza.churchos.finance.model.StewardshipPledgeUpdatePayload
import com.melvaza.churchos.finance.model.WithdrawalListResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.net.URLEncoder

/**
 * Thin wrapper over APIClient for the finance screens. Every call returns an APIResult and never
 * throws on a bad body: a Success whose JSON does not decode becomes an Error carrying the
 * client's generic message.
 */
class FinanceApi(
    private val apiClient: APIClient,
) {
    /**
     * reportId is URL-encoded, so characters such as "/" or "?" stay inside the one path segment
     * instead of changing the route.
     */
    suspend fun getReportDetail(reportId: String): APIResult<FinanceReportDetail> =
        when (val r = apiClient.executeRaw("/api/finance/meeting-reports/${URLEncoder.encode(reportId, "UTF-8")}", "GET", null, true)) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(FinanceReportDetail.serializer(), r.data))
                } catch (_: Exception) {
                    // The parse exception is dropped here, so a schema mismatch with the server
                    // looks the same to callers as any other failed request.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * Each when lists all four APIResult cases with no else branch, so a new result type will not
     * compile until every method here handles it.
     */
    suspend fun getDepartmentFundWithdrawals(): APIResult<WithdrawalListResponse> =
        when (val r = apiClient.executeRaw("/api/department-fund-withdrawals", "GET", null, true)) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(WithdrawalListResponse.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * The PATCH goes to the collection path with no id in the URL, so whatever identifies the
     * pledge must travel in the payload.
     */
    suspend fun updatePledge(payload: StewardshipPledgeUpdatePayload): APIResult<ActionResponse> =
        when (val r = apiClient.executeRaw("/api/stewardship/pledges", "PATCH", apiClient.json.encodeToString(StewardshipPledgeUpdatePayload.serializer(), payload), true)) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    suspend fun createReconciliation(payload: ReconciliationCreatePayload): APIResult<ReconciliationSessionOnlyResponse> =
        when (val r = apiClient.executeRaw("/api/finance/reconciliation", "POST", apiClient.json.encodeToString(ReconciliationCreatePayload.serializer(), payload), true)) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ReconciliationSessionOnlyResponse.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    suspend fun getMeetings(): APIResult<FinanceReportMeetingsResponse> =
        when (val r = apiClient.executeRaw("/api/meetings", "GET", null, true)) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(FinanceReportMeetingsResponse.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    suspend fun getWrongTransfer(id: String): APIResult<WrongTransferDetailResponse> {
        // Unlike getReportDetail, the id is interpolated without encoding and is sent exactly as
        // the caller gives it.
        return when (val result = apiClient.executeRaw("/api/finance/wrong-transfers/${id}", "GET", null, true)) {
            is APIResult.Success -> {
                try {
                    val parsed = apiClient.json.decodeFromString(
                        WrongTransferDetailResponse.serializer(),
                        result.data,
                    )
                    // Only Success carries a body; Error, NetworkError and Unauthorized are
                    // returned unchanged, so callers still see the original status, including
                    // Unauthorized.
                    APIResult.Success(parsed)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The file goes up as a multipart part named "file" with no extra form fields; accountId and
     * transactionId are placed in the path as given.
     */
    suspend fun uploadTransactionAttachment(
        accountId: String,
        transactionId: String,
        fileBytes: ByteArray,
        fileName: String,
        contentType: String,
    ): APIResult<AttachmentUploadResponse> =
        when (val r = apiClient.uploadMultipartRaw("/api/accounts/$accountId/transactions/$transactionId/attachments", fileBytes, fileName, contentType, "file", formFields = emptyMap())) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(AttachmentUploadResponse.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    suspend fun createRecurringTemplate(payload: RecurringTemplatePayload): APIResult<DirectPaymentCreated> =
        when (val r = apiClient.executeRaw("/api/direct-payments/templates", "POST", apiClient.json.encodeToString(RecurringTemplatePayload.serializer(), payload), true)) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(DirectPaymentCreated.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    suspend fun getReportList(): APIResult<FinanceReportListResponse> =
        when (val r = apiClient.executeRaw("/api/finance/meeting-reports", "GET", null, true)) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(FinanceReportListResponse.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * The all=1 query is always sent, so this list request never varies with caller input.
     */
    suspend fun getWrongTransfers(): APIResult<WrongTransferListResponse> =
        when (val r = apiClient.executeRaw("/api/finance/wrong-transfers?all=1", "GET", null, true)) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(WrongTransferListResponse.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * Same multipart shape as uploadTransactionAttachment, but kind is sent as a form field
     * alongside the "file" part, so an empty kind is still sent as a field.
     */
    suspend fun uploadClaimAttachment(
        claimId: String,
        fileBytes: ByteArray,
        fileName: String,
        contentType: String,
        kind: String,
    ): APIResult<AttachmentUploadResponse> =
        when (val r = apiClient.uploadMultipartRaw("/api/claims/$claimId/attachments", fileBytes, fileName, contentType, "file", formFields = mapOf("kind" to kind))) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(AttachmentUploadResponse.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

}
