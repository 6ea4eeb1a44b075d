/*
 * Wraps the church finance, stewardship, petty cash, claim, withdrawal, payroll and reconciliation
 * endpoints in suspend functions that return an APIResult. Most functions encode a payload with
 * kotlinx serialization or org.json and call executeRaw or uploadMultipartRaw. They then decode a
 * successful body into one model; a body that does not decode becomes the client's generic error,
 * while Error, NetworkError and Unauthorized pass through unchanged. Some functions hand this work
 * to the helpers executeJson or requestDeserializing, or to the client's request call. The one
 * stateful flow is the finance snapshot: fetchFinanceState caches each server snapshot by version
 * in SnapshotCache, and saveFinanceState sends that version back and, on a finance_stale error,
 * rebases the edit onto a fresh fetch.
 */
package app.finance.api

import app.finance.ui3.IncomeRuleRecheckResult
import app.finance.ui3.WrongTransferAction
import app.finance.ui3.WrongTransferDetailResponse
import app.finance.ui3.WrongTransferItemResponse
import app.finance.ui3.WrongTransferListResponse
import app.finance.ui3.WrongTransferPayload
import com.melvaza.churchos.finance.model.AccountTransactionsResponse
import com.melvaza.churchos.finance.model.AccountsListResponse
import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.AddPettyCashTransactionPayload
import com.melvaza.churchos.finance.model.AssociateStatementPayload
import com.melvaza.churchos.finance.model.AttachmentUploadResponse
import com.melvaza.churchos.finance.model.AuthoritativeFinancialSummary
import com.melvaza.churchos.finance.model.BankReviewDecidePayload
import com.melvaza.churchos.finance.model.BankReviewDecideResponse
import com.melvaza.churchos.finance.model.BankReviewKeepPayload
import com.melvaza.churchos.finance.model.BankReviewKeepResponse
import com.melvaza.churchos.finance.model.BankReviewResponse
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.CalculateStatutoryPayload
import com.melvaza.churchos.finance.model.CalculateStatutoryResponse
import com.melvaza.churchos.finance.model.ClaimBudgetLinesResponse
import com.melvaza.churchos.finance.model.ClaimDecisionPayload
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.finance.model.ClaimDuplicateCheckResponse
import com.melvaza.churchos.finance.model.ClaimPaymentPayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.ClaimableUnitsResponse
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.CreateBudgetLinePayload
import com.melvaza.churchos.finance.model.CreateTransactionPayload
import com.melvaza.churchos.finance.model.CreatedAccountResponse
import com.melvaza.churchos.finance.model.CreatedBudgetLineResponse
import com.melvaza.churchos.finance.model.CreatedClaimResponse
import com.melvaza.churchos.finance.model.CreatedPettyCashResponse
import com.melvaza.churchos.finance.model.CreatedTransactionResponse
import com.melvaza.churchos.finance.model.CreatedWithdrawalResponse
import com.melvaza.churchos.finance.model.DepartmentFundBalanceResponse
import com.melvaza.churchos.finance.model.DirectPaymentAccountsResponse
import com.melvaza.churchos.finance.model.DirectPaymentAttachmentAdded
import com.melvaza.churchos.finance.model.DirectPaymentCreated
import com.melvaza.churchos.finance.model.DirectPaymentDecidePayload
import com.melvaza.churchos.finance.model.DirectPaymentDetail
import com.melvaza.churchos.finance.model.DirectPaymentListResponse
import com.melvaza.churchos.finance.model.DirectPaymentPayload
import com.melvaza.churchos.finance.model.DirectPaymentSlipResponse
import com.melvaza.churchos.finance.model.DirectPaymentSlipText
import com.melvaza.churchos.finance.model.DirectPaymentSuggestResponse
import com.melvaza.churchos.finance.model.EditAccountPayload
import com.melvaza.churchos.finance.model.FinanceActivityResponse
import com.melvaza.churchos.finance.model.FinanceClaimsResponse
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.finance.model.FinanceOrgUnitsResponse
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import com.melvaza.churchos.finance.model.FinanceReportActionPayload
import com.melvaza.churchos.finance.model.FinanceReportDetail
import com.melvaza.churchos.finance.model.FinanceReportEnvelope
import com.melvaza.churchos.finance.model.FinanceReportListResponse
import com.melvaza.churchos.finance.model.FinanceReportMeetingsResponse
import com.melvaza.churchos.finance.model.FinanceReportOk
import com.melvaza.churchos.finance.model.FinanceReportPayload
import com.melvaza.churchos.finance.model.FinanceSettingsResponse
import com.melvaza.churchos.finance.model.FinanceStateResponse
import com.melvaza.churchos.finance.model.FinanceSummaryResponse
import com.melvaza.churchos.finance.model.FinanceTodoResponse
import com.melvaza.churchos.finance.model.FinancialReportsResponse
import com.melvaza.churchos.finance.model.ForeignAccountsResponse
import com.melvaza.churchos.finance.model.HqShareResponse
import com.melvaza.churchos.finance.model.LineHistoryResponse
import com.melvaza.churchos.finance.model.LockPeriodPayload
import com.melvaza.churchos.finance.model.MemberPayslipsResponse
import com.melvaza.churchos.finance.model.MyClaimsResponse
import com.melvaza.churchos.finance.model.MyRequestsResponse
import com.melvaza.churchos.finance.model.OperationalPettyCashListResponse
import com.melvaza.churchos.finance.model.PayeeDetailsResponse
import com.melvaza.churchos.finance.model.PaymentVoucherDetailResponse
import com.melvaza.churchos.finance.model.PaymentVoucherListResponse
import com.melvaza.churchos.finance.model.PaymentVoucherPayPayload
import com.melvaza.churchos.finance.model.PaymentVoucherPayResponse
import com.melvaza.churchos.finance.model.PaymentVoucherUndoPayload
import com.melvaza.churchos.finance.model.PaymentVoucherUndoResponse
import com.melvaza.churchos.finance.model.PayrollOkResponse
import com.melvaza.churchos.finance.model.PayrollStaffMember
import com.melvaza.churchos.finance.model.PayrollStaffPatchPayload
import com.melvaza.churchos.finance.model.PayrollStaffResponse
import com.melvaza.churchos.finance.model.PayslipDetailResponse
import com.melvaza.churchos.finance.model.PeriodActionResponse
import com.melvaza.churchos.finance.model.PeriodsResponse
import com.melvaza.churchos.finance.model.PettyCashAccountsSummaryResponse
import com.melvaza.churchos.finance.model.PettyCashCapabilitiesResponse
import com.melvaza.churchos.finance.model.PettyCashDecisionPayload
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.PettyCashFundEntriesResponse
import com.melvaza.churchos.finance.model.PettyCashFundEntryPayload
import com.melvaza.churchos.finance.model.PettyCashFundSaveResponse
import com.melvaza.churchos.finance.model.PettyCashListResponse
import com.melvaza.churchos.finance.model.PettyCashLoggedTransactionResponse
import com.melvaza.churchos.finance.model.PettyCashMe
import com.melvaza.churchos.finance.model.PettyCashPaymentPayload
import com.melvaza.churchos.finance.model.PettyCashPaymentResponse
import com.melvaza.churchos.finance.model.PettyCashSubmitPayload
import com.melvaza.churchos.finance.model.PettyCashTahunanOverview
import com.melvaza.churchos.finance.model.PettyCashTahunanRequestPayload
import com.melvaza.churchos.finance.model.PettyCashTahunanReturned
import com.melvaza.churchos.finance.model.PettyCashTopUpDecision
import com.melvaza.churchos.finance.model.ReconciliationAutoMatchPayload
import com.melvaza.churchos.finance.model.ReconciliationAutoMatchResponse
import com.melvaza.churchos.finance.model.ReconciliationCompletePayload
import com.melvaza.churchos.finance.model.ReconciliationConfirmPayload
import com.melvaza.churchos.finance.model.ReconciliationConfirmResponse
import com.melvaza.churchos.finance.model.ReconciliationCreatePayload
import com.melvaza.churchos.finance.model.ReconciliationMatchOnlyResponse
import com.melvaza.churchos.finance.model.ReconciliationMatchPayload
import com.melvaza.churchos.finance.model.ReconciliationSessionDetailResponse
import com.melvaza.churchos.finance.model.ReconciliationSessionOnlyResponse
import com.melvaza.churchos.finance.model.ReconciliationSessionsResponse
import com.melvaza.churchos.finance.model.ReconciliationSuccessResponse
import com.melvaza.churchos.finance.model.ReconciliationUnmatchPayload
import com.melvaza.churchos.finance.model.RecurringPaymentTemplatesResponse
import com.melvaza.churchos.finance.model.RecurringTemplateGenerated
import com.melvaza.churchos.finance.model.RecurringTemplatePayload
import com.melvaza.churchos.finance.model.ReroutePayload
import com.melvaza.churchos.finance.model.StagedUploadResponse
import com.melvaza.churchos.finance.model.StatementAccountMatchResponse
import com.melvaza.churchos.finance.model.StatementMatchPayload
import com.melvaza.churchos.finance.model.StewardshipBatch
import com.melvaza.churchos.finance.model.StewardshipBatchCreatePayload
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.StewardshipConfigCreatePayload
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.finance.model.StewardshipConfigUpdatePayload
import com.melvaza.churchos.finance.model.StewardshipFinalizePayload
import com.melvaza.churchos.finance.model.StewardshipPledgePayload
import com.melvaza.churchos.finance.model.StewardshipPledgeUpdatePayload
import com.melvaza.churchos.finance.model.StewardshipQrPayload
import com.melvaza.churchos.finance.model.StewardshipQrResult
import com.melvaza.churchos.finance.model.StewardshipReconcilePayload
import com.melvaza.churchos.finance.model.StewardshipReconcileLink
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.StewardshipStatementResponse
import com.melvaza.churchos.finance.model.StewardshipSummaryResponse
import com.melvaza.churchos.finance.model.TransferAccountsPayload
import com.melvaza.churchos.finance.model.TransferAccountsResponse
import com.melvaza.churchos.finance.model.UnlockPeriodPayload
import com.melvaza.churchos.finance.model.UnmatchedBudgetResponse
import com.melvaza.churchos.finance.model.UpdateBudgetLinePayload
import com.melvaza.churchos.finance.model.WeeklyReportClearSignaturesPayload
import com.melvaza.churchos.finance.model.WeeklyReportListResponse
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WeeklyReportSaveResponse
import com.melvaza.churchos.finance.model.WeeklyReportSignatureDeletePayload
import com.melvaza.churchos.finance.model.WeeklyReportSignatureDeleteResponse
import com.melvaza.churchos.finance.model.WeeklyReportSignatureUploadResponse
import com.melvaza.churchos.finance.model.WeeklySignerSearchResponse
import com.melvaza.churchos.finance.model.WithdrawalDecidePayload
import com.melvaza.churchos.finance.model.WithdrawalDetailResponse
import com.melvaza.churchos.finance.model.WithdrawalDraftSubmitPayload
import com.melvaza.churchos.finance.model.WithdrawalListCapabilities
import com.melvaza.churchos.finance.model.WithdrawalListResponse
import com.melvaza.churchos.finance.model.WithdrawalPayeeNamePayload
import com.melvaza.churchos.finance.model.WithdrawalPayeesResponse
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.finance.model.WithdrawalUnitsResponse
import com.melvaza.churchos.finance.model.budgetLineDeletePath
import com.melvaza.churchos.finance.model.claimFormUnits
import com.melvaza.churchos.finance.model.payeeConfirmRequestJson
import com.melvaza.churchos.finance.model.toRequestJson
import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.DuplicateCheckHeader
import com.melvaza.churchos.network.MeResponse
import com.melvaza.churchos.network.RRFeatureHeaders
import java.net.URLEncoder
import java.time.LocalDate
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONArray
import org.json.JSONObject
import com.melvaza.churchos.finance.model.BudgetLineDetailResponse
import com.melvaza.churchos.finance.model.BudgetLinesResponse
import com.melvaza.churchos.finance.model.FinanceBudgetResponse
import com.melvaza.churchos.finance.model.RecurringTemplateAction
import com.melvaza.churchos.finance.model.StewardshipPledge
import com.melvaza.churchos.finance.model.StewardshipReconcileResponse


// Calls the finance and stewardship endpoints and decodes their responses.
// Errors, network errors and unauthorized results are passed through unchanged.
class FinanceApi(
    val apiClient: APIClient
) {
    /** The same client, under the name the screens use. */
    val api: APIClient get() = apiClient

    /**
     * Holds the signed-in user for getCurrentUser. Within this class, only getCurrentUser reads or
     * writes it. It stays null until a fetch of /api/auth/me decodes, and goes back to null after
     * a failed fetch. Because it is a public var, a caller can set it to null so that the next
     * getChurchName or getCurrentMember call asks the server again.
     */
    var currentUser: MeResponse? = null

    /**
     * Creates a stewardship batch with a POST to /api/stewardship/batches. The reply is decoded as
     * CreatedClaimResponse, the same model that createPledge and createStewardshipFund decode.
     * finalizeStewardship later closes the batch with a PATCH on this same collection path,
     * carrying the batch id in the body.
     */
    suspend fun createBatch(payload: StewardshipBatchCreatePayload): APIResult<CreatedClaimResponse> {
        // The payload is encoded before the request and outside the try, so a serialization
        // exception reaches the caller instead of becoming an APIResult. Encoding and decoding
        // both use the client's one Json instance.
        val body = apiClient.json.encodeToString(StewardshipBatchCreatePayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                path = "/api/stewardship/batches",
                method = "POST",
                jsonBody = body,
                authenticated = true,
                headers = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(CreatedClaimResponse.serializer(), result.data))
                } catch (_: Exception) {
                    // The server reported success, but its body did not match
                    // CreatedClaimResponse. The body is dropped, and the caller sees only the
                    // client's generic message, not the server text.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Reads the church finance settings as the typed FinanceSettingsResponse, with no body and no
     * extra headers. loadFinanceSettings and isPdfBudgetSource call the same path but parse the
     * raw text themselves, so a change to this endpoint's shape affects all three.
     */
    suspend fun getFinanceSettings(): APIResult<FinanceSettingsResponse> {
        return when (
            val result = apiClient.executeRaw(
                path = "/api/church/finance-settings",
                method = "GET",
                jsonBody = null,
                authenticated = true,
                headers = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(FinanceSettingsResponse.serializer(), result.data))
                } catch (_: Exception) {
                    // Any exception from decodeFromString, such as a body that is not JSON or has
                    // the wrong shape, ends here as the client's generic error.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Sends a QR import payload to /api/stewardship/qr-import and returns the decoded
     * StewardshipQrResult. As in createBatch, encoding happens before the request, outside the
     * try.
     */
    suspend fun importStewardshipQr(payload: StewardshipQrPayload): APIResult<StewardshipQrResult> {
        val body = apiClient.json.encodeToString(StewardshipQrPayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                path = "/api/stewardship/qr-import",
                method = "POST",
                jsonBody = body,
                authenticated = true,
                headers = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(StewardshipQrResult.serializer(), result.data))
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
     * Uploads one file to a direct payment as the multipart part "file", with kind as an extra
     * form field. paymentId is put into the path without encoding, so it must already be safe as a
     * path segment. addDirectPaymentAttachment sends the same request and differs only in the
     * model it decodes.
     */
    suspend fun uploadAttachment(
        paymentId: String,
        kind: String,
        fileName: String,
        mimeType: String,
        bytes: ByteArray
    ): APIResult<AttachmentUploadResponse> {
        // uploadMultipartRaw takes the file bytes, name and MIME type separately. The extra fields
        // map is sent alongside the file part, so kind travels as form data and not in the URL.
        return when (
            val result = apiClient.uploadMultipartRaw(
                path = "/api/direct-payments/$paymentId/attachments",
                fileBytes = bytes,
                fileName = fileName,
                mimeType = mimeType,
                formFieldName = "file",
                fields = mapOf("kind" to kind)
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(AttachmentUploadResponse.serializer(), result.data))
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
     * Builds StewardshipConfigCreatePayload from name and description by position, so their order
     * must match the payload's constructor. A null description is handed to the payload as is.
     * postStewardshipConfig and createGivingType build the same payload type by name, for other
     * config paths.
     */
    suspend fun createStewardshipFund(name: String, description: String?): APIResult<CreatedClaimResponse> {
        val body = apiClient.json.encodeToString(
            StewardshipConfigCreatePayload.serializer(),
            StewardshipConfigCreatePayload(name, description)
        )
        return when (
            val result = apiClient.executeRaw(
                path = "/api/stewardship/funds",
                method = "POST",
                jsonBody = body,
                authenticated = true,
                headers = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(CreatedClaimResponse.serializer(), result.data))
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
     * Decodes /api/finance-state into the typed FinanceStateResponse. Unlike fetchFinanceState, it
     * sends no feature headers, writes nothing to SnapshotCache or WorkspaceHolder, and adds no
     * version tag. Its result therefore gives saveFinanceState no base to rebase against.
     */
    suspend fun getFinanceState(): APIResult<FinanceStateResponse> {
        return when (
            val result = apiClient.executeRaw(
                path = "/api/finance-state",
                method = "GET",
                jsonBody = null,
                authenticated = true,
                headers = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    // The decoded value is kept in a local before wrapping it. The result is the
                    // same as the inline form the other calls use.
                    val response = apiClient.json.decodeFromString(FinanceStateResponse.serializer(), result.data)
                    APIResult.Success(response)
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
     * Posts a keep decision for bank lines to /api/finance/bank-lines/keep and decodes
     * BankReviewKeepResponse. decideBankReview posts to the neighbouring decide path but returns
     * its result typed as Any?.
     */
    suspend fun keepBankReviewLines(payload: BankReviewKeepPayload): APIResult<BankReviewKeepResponse> {
        val body = apiClient.json.encodeToString(BankReviewKeepPayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                path = "/api/finance/bank-lines/keep",
                method = "POST",
                jsonBody = body,
                authenticated = true,
                headers = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(BankReviewKeepResponse.serializer(), result.data))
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
     * Sends the same multipart request as uploadAttachment: same direct payment path, form part
     * name and kind field. It decodes the reply as DirectPaymentAttachmentAdded instead of
     * AttachmentUploadResponse, so the caller picks one of the two by the reply model it needs.
     */
    suspend fun addDirectPaymentAttachment(
        paymentId: String,
        kind: String,
        fileName: String,
        mimeType: String,
        bytes: ByteArray
    ): APIResult<DirectPaymentAttachmentAdded> {
        return when (
            val result = apiClient.uploadMultipartRaw(
                path = "/api/direct-payments/$paymentId/attachments",
                fileBytes = bytes,
                fileName = fileName,
                mimeType = mimeType,
                formFieldName = "file",
                fields = mapOf("kind" to kind)
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(DirectPaymentAttachmentAdded.serializer(), result.data))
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
     * Creates a stewardship pledge with a POST to /api/stewardship/pledges. updatePledge changes
     * pledges with a PATCH on the same path, and getStewardshipPledges reads them back, optionally
     * by campaign.
     */
    suspend fun createPledge(payload: StewardshipPledgePayload): APIResult<CreatedClaimResponse> {
        val body = apiClient.json.encodeToString(StewardshipPledgePayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                path = "/api/stewardship/pledges",
                method = "POST",
                jsonBody = body,
                authenticated = true,
                headers = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(CreatedClaimResponse.serializer(), result.data))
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
     * Loads the finance to-do list for one year. The year is an Int put straight into the query,
     * so it needs no encoding. The request also carries feature headers that the other yearly
     * reads do not send.
     */
    suspend fun getFinanceTodo(year: Int): APIResult<FinanceTodoResponse> {
        // withFeature is applied twice: the inner call starts from an empty map, and the outer
        // call adds to its result. The request therefore carries both the wrong-transfers and
        // petty-topup-confirm features, and removing either call removes that feature from this
        // request.
        val headers = RRFeatureHeaders.withFeature(
            RRFeatureHeaders.withFeature(emptyMap(), "wrong-transfers"),
            "petty-topup-confirm"
        )
        return when (
            val result = apiClient.executeRaw(
                path = "/api/finance/todo?year=$year",
                method = "GET",
                jsonBody = null,
                authenticated = true,
                headers = headers
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(FinanceTodoResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }


    // Finance API calls: locking periods, uploading attachments, creating and reconciling
    // transactions, and reading reports and the current user.


    suspend fun lockPeriod(periodStart: String, periodEnd: String): APIResult<PeriodActionResponse> {
        // Both period bounds go into LockPeriodPayload unchanged, so their format is whatever the
        // caller passes. unlockPeriod removes a lock by period id with a DELETE on this same path.
        return when (val result = apiClient.executeRaw(
            path = "/api/finance-state/periods",
            method = "POST",
            jsonBody = apiClient.json.encodeToString(LockPeriodPayload(periodStart, periodEnd)),
            authenticated = true,
            headers = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                // runCatching stands in for try/catch here. Any throwable raised while decoding
                // ends as the client's generic error, not only an Exception.
                APIResult.Success(apiClient.json.decodeFromString<PeriodActionResponse>(result.data))
            }.getOrElse {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Uploads a receipt to one petty cash record, always tagged with kind payment_receipt.
     * uploadPettyCashAttachment posts to the same path with no kind field, so the two differ only
     * in that form field.
     */
    suspend fun uploadPettyCashReceipt(
        pettyCashId: String, bytes: ByteArray, fileName: String, mimeType: String
    ): APIResult<AttachmentUploadResponse> =
        when (val result = apiClient.uploadMultipartRaw(
            path = "/api/petty-cash/$pettyCashId/attachments",
            fileBytes = bytes,
            fileName = fileName,
            mimeType = mimeType,
            formFieldName = "file",
            fields = mapOf("kind" to "payment_receipt"),
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(apiClient.json.decodeFromString<AttachmentUploadResponse>(result.data))
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * Adds a transaction to one account. accountId is put into the path without encoding, and the
     * reply is decoded as CreatedTransactionResponse. deleteAccountTransaction removes a
     * transaction again, given its id and a reason.
     */
    suspend fun createTransaction(accountId: String, payload: CreateTransactionPayload): APIResult<CreatedTransactionResponse> {
        // The reified encodeToString takes its serializer from the static type of payload,
        // CreateTransactionPayload.
        val body = apiClient.json.encodeToString(payload)
        return when (val result = apiClient.executeRaw(
            path = "/api/accounts/$accountId/transactions",
            method = "POST",
            jsonBody = body,
            authenticated = true,
            headers = emptyMap()
        )) {
            is APIResult.Success -> {
                runCatching {
                    APIResult.Success(
                        apiClient.json.decodeFromString<CreatedTransactionResponse>(result.data)
                    )
                }.getOrElse {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Reads /api/reports/financial for one year. A non-success is returned as the very object the
     * client produced, so its message and status reach the caller unchanged.
     */
    suspend fun getFinancialReports(year: Int): APIResult<FinancialReportsResponse> {
        return when (val result = apiClient.executeRaw(
            path = "/api/reports/financial?year=$year",
            method = "GET",
            jsonBody = null,
            authenticated = true,
            headers = emptyMap()
        )) {
            is APIResult.Success -> {
                runCatching {
                    APIResult.Success(
                        apiClient.json.decodeFromString<FinancialReportsResponse>(result.data)
                    )
                }.getOrElse {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Logs a transaction inside a petty cash record, with the payload encoded inline in the call's
     * arguments. Files for such a transaction go through the petty cash overload of
     * uploadTransactionAttachment, which takes both the record id and the transaction id.
     */
    suspend fun addPettyCashTransaction(
        pettyCashId: String, payload: AddPettyCashTransactionPayload
    ): APIResult<PettyCashLoggedTransactionResponse> =
        when (val result = apiClient.executeRaw(
            path = "/api/petty-cash/$pettyCashId/transactions",
            method = "POST",
            jsonBody = apiClient.json.encodeToString(payload),
            authenticated = true,
            headers = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(apiClient.json.decodeFromString<PettyCashLoggedTransactionResponse>(result.data))
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * Uses the same endpoint as uploadPettyCashReceipt but sends no extra form fields, so the
     * server receives the file with no kind at all.
     */
    suspend fun uploadPettyCashAttachment(
        pettyCashId: String, bytes: ByteArray, fileName: String, mimeType: String
    ): APIResult<AttachmentUploadResponse> =
        when (val result = apiClient.uploadMultipartRaw(
            path = "/api/petty-cash/$pettyCashId/attachments",
            fileBytes = bytes,
            fileName = fileName,
            mimeType = mimeType,
            formFieldName = "file",
            fields = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(apiClient.json.decodeFromString<AttachmentUploadResponse>(result.data))
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * Attaches a file to one transaction inside a petty cash record. Another overload with the
     * same name, further down, targets account transactions. Kotlin tells the two apart by
     * argument types, because the ByteArray sits last here and third in the account overload.
     */
    suspend fun uploadTransactionAttachment(
        pettyCashId: String,
        transactionId: String,
        fileName: String,
        mimeType: String,
        bytes: ByteArray,
    ): APIResult<AttachmentUploadResponse> =
        when (val result = apiClient.uploadMultipartRaw(
            path = "/api/petty-cash/$pettyCashId/transactions/$transactionId/attachments",
            fileBytes = bytes,
            fileName = fileName,
            mimeType = mimeType,
            formFieldName = "file",
            fields = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(
                    apiClient.json.decodeFromString<AttachmentUploadResponse>(result.data)
                )
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * Reads the church name from the cached or freshly fetched user and trims it. A name that
     * trims to empty returns null, and so does any failure to load the user, so callers get either
     * non-blank text or null.
     */
    suspend fun getChurchName(): String? = getCurrentUser()?.churchName?.trim()?.takeIf { it.isNotEmpty() }

    /** Fetches the foreign-currency accounts. */
    suspend fun getForeignAccounts(): APIResult<ForeignAccountsResponse> =
        when (val result = apiClient.executeRaw(
            path = "/api/accounts/foreign",
            method = "GET",
            jsonBody = null,
            authenticated = true,
            headers = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(
                    apiClient.json.decodeFromString<ForeignAccountsResponse>(result.data)
                )
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /** Sends a reconciliation match to the API. */
    suspend fun reconcile(payload: ReconciliationMatchPayload): APIResult<ReconciliationMatchOnlyResponse> =
        when (val result = apiClient.executeRaw(
            path = "/api/finance/reconciliation",
            method = "POST",
            jsonBody = apiClient.json.encodeToString(payload),
            authenticated = true,
            headers = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(
                    apiClient.json.decodeFromString<ReconciliationMatchOnlyResponse>(result.data)
                )
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    // Returns the cached user if present; otherwise fetches it and caches the outcome (null on failure).
    private suspend fun getCurrentUser(): MeResponse? {
        // A cached user ends the call without any network request. getChurchName and
        // getCurrentMember both rely on this, so only the first of them touches the network.
        currentUser?.let { return it }

        // This fetch decodes the full MeResponse. getPettyCashMemberName calls the same
        // /api/auth/me path separately, decodes a smaller model and does not touch this cache.
        val response = when (val result = apiClient.executeRaw(
            path = "/api/auth/me", method = "GET", jsonBody = null, authenticated = true, headers = emptyMap()
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(
                    apiClient.json.decodeFromString<MeResponse>(result.data)
                )
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

        // Only a decoded success is kept. After an error, an outage, Unauthorized or a decode
        // failure, currentUser is set to null; the early return above skips null, so the next call
        // asks the server again.
        return (response as? APIResult.Success)?.data.also { currentUser = it }
    }

    /**
     * Finance API: encodes, calls APIClient, decodes.
     */

    suspend fun getGivingTypes(): Any? {
        // The decoded list of StewardshipConfigItem arrives inside an APIResult, but the
        // function's return type is Any?, so callers must cast it back to APIResult before use.
        // getStewardshipFunds decodes the same item model from its own path with a typed return.
        return when (val r = apiClient.executeRaw(
            path = "/api/stewardship/giving-types",
            method = "GET",
            jsonBody = null,
            authenticated = true,
            headers = emptyMap(),
        )) {
            is APIResult.Success -> try {
                // The body is decoded as a bare JSON array of items, not as a wrapper object.
                APIResult.Success(
                    apiClient.json.decodeFromString<List<StewardshipConfigItem>>(r.data),
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.Unauthorized -> r
            is APIResult.NetworkError -> r
        }
    }

    suspend fun uploadStagedFile(
        fileName: String,
        contentType: String,
        bytes: ByteArray,
    ): Any? {
        // Posts the file to /api/uploads/staged with no extra form fields. It returns the decoded
        // StagedUploadResponse inside an APIResult typed as Any?. deleteStagedUpload removes a
        // staged file by appending its path to the same base path.
        return when (val r = apiClient.uploadMultipartRaw(
            path = "/api/uploads/staged",
            fileBytes = bytes,
            fileName = fileName,
            mimeType = contentType,
            formFieldName = "file",
            fields = emptyMap(),
        )) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<StagedUploadResponse>(r.data),
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.Unauthorized -> r
            is APIResult.NetworkError -> r
        }
    }

    /**
     * Reuses getCurrentUser, so it shares the currentUser cache and makes no request when a user
     * is cached. It returns null when the user cannot be loaded or the user has no member. The
     * cast to MeResponse? does not change the type.
     */
    suspend fun getCurrentMember(): Any? =
        (getCurrentUser() as MeResponse?)?.member

    /**
     * Reads the headquarters share for one year as HqShareResponse. The value is returned inside
     * an APIResult typed as Any?, so callers cast it before reading data, just as with
     * getGivingTypes and uploadStagedFile.
     */
    suspend fun getHeadquartersShare(year: Int): Any? {
        return when (val r = apiClient.executeRaw(
            path = "/api/finance/headquarters-share?year=$year",
            method = "GET",
            jsonBody = null,
            authenticated = true,
            headers = emptyMap(),
        )) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<HqShareResponse>(r.data),
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.Unauthorized -> r
            is APIResult.NetworkError -> r
        }
    }

    /**
     * A null bank or accountLast4 is sent as empty text. linkedAccountId is required.
     */
    suspend fun matchStatement(
        bank: String?,
        accountLast4: String?,
        linkedAccountId: String,
    ): Any? {
        // linkedAccountId fills the payload's ledgerAccountId property; the other two values come
        // from the null-to-empty conversion described above. The body is built before the request,
        // outside the try.
        val payload = apiClient.json.encodeToString(
            StatementMatchPayload(
                bank = bank.orEmpty(),
                accountLast4 = accountLast4.orEmpty(),
                ledgerAccountId = linkedAccountId,
            ),
        )
        // Decodes StatementAccountMatchResponse and returns it as Any?, so matchStatementAccount's
        // caller must cast it as well.
        return when (val r = apiClient.executeRaw(
            path = "/api/accounts/match-statement",
            method = "POST",
            jsonBody = payload,
            authenticated = true,
            headers = emptyMap(),
        )) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<StatementAccountMatchResponse>(r.data),
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.Unauthorized -> r
            is APIResult.NetworkError -> r
        }
    }

    /**
     * Unpacks a bank statement summary for matchStatement. A summary with no linkedAccountId still
     * sends the request, with an empty ledger account id rather than skipping the call.
     */
    suspend fun matchStatementAccount(summary: BankStatementAccountSummary): Any? =
        matchStatement(
            bank = summary.bank,
            accountLast4 = summary.accountLast4,
            linkedAccountId = summary.linkedAccountId.orEmpty(),
        )

    /**
     * Uploads a signature image for one slot of a weekly report. The file name and MIME type are
     * fixed to signature.jpg and image/jpeg whatever the bytes hold, so the caller must supply
     * JPEG data.
     */
    suspend fun uploadWeeklyReportSignature(
        reportId: String,
        slot: String,
        fileBytes: ByteArray,
    ): Any? {
        // reportId and slot travel as multipart form fields next to the file, not in the path.
        // deleteWeeklyReportSignature sends its ids in a JSON body to the same path.
        return when (val r = apiClient.uploadMultipartRaw(
            path = "/api/finance-state/weekly-report/signature",
            fileBytes = fileBytes,
            fileName = "signature.jpg",
            mimeType = "image/jpeg",
            formFieldName = "file",
            fields = mapOf("reportId" to reportId, "slot" to slot),
        )) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<WeeklyReportSignatureUploadResponse>(r.data),
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.Unauthorized -> r
            is APIResult.NetworkError -> r
        }
    }

    /**
     * Posts a bank line decision and returns the decoded BankReviewDecideResponse inside an
     * APIResult typed as Any?. keepBankReviewLines is the typed counterpart for the keep path.
     */
    suspend fun decideBankReview(payload: BankReviewDecidePayload): Any? {
        val body = apiClient.json.encodeToString(payload)
        return when (val r = apiClient.executeRaw(
            path = "/api/finance/bank-lines/decide",
            method = "POST",
            jsonBody = body,
            authenticated = true,
            headers = emptyMap(),
        )) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<BankReviewDecideResponse>(r.data),
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.Unauthorized -> r
            is APIResult.NetworkError -> r
        }
    }

    /**
     * Lists the signed-in member's own payslips from /api/members/me/payslips. getPayslip reads
     * one entry below that same path by id.
     */
    suspend fun getMemberPayslips(): APIResult<MemberPayslipsResponse> {
        return when (val r = apiClient.executeRaw(
            path = "/api/members/me/payslips",
            method = "GET",
            jsonBody = null,
            authenticated = true,
            headers = emptyMap(),
        )) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<MemberPayslipsResponse>(r.data),
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.Unauthorized -> r
            is APIResult.NetworkError -> r
        }
    }

    /**
     * Calls /api/auth/me directly, without using the currentUser cache, and decodes it as the
     * smaller PettyCashMe model. The result is reduced to the member's name. It is null when the
     * call fails, when the member or name is absent, or when the name is blank. The Any? return
     * hides that the value is a String?.
     */
    suspend fun getPettyCashMemberName(): Any? {
        return when (val r = apiClient.executeRaw(
            path = "/api/auth/me",
            method = "GET",
            jsonBody = null,
            authenticated = true,
            headers = emptyMap(),
        )) {
            is APIResult.Success -> try {
                // Decoding into PettyCashMe reads only what that model declares from the same body
                // that getCurrentUser decodes in full.
                APIResult.Success(
                    apiClient.json.decodeFromString<PettyCashMe>(r.data),
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.Unauthorized -> r
            is APIResult.NetworkError -> r
        }.let { r ->
            val ok = r as? APIResult.Success<*>
            (ok?.data as PettyCashMe?)?.member?.name?.takeIf { it.isNotBlank() }
        }
    }

    /**
     * Uploads a file to a department fund withdrawal, with kind as a form field. withdrawalId goes
     * into the path as given. deleteAttachment removes such a file by withdrawal id and attachment
     * id.
     */
    suspend fun uploadDepartmentFundAttachment(
        withdrawalId: String,
        kind: String,
        fileName: String,
        mimeType: String,
        fileBytes: ByteArray,
    ): APIResult<AttachmentUploadResponse> {
        return when (val r = apiClient.uploadMultipartRaw(
            path = "/api/department-fund-withdrawals/$withdrawalId/attachments",
            fileBytes = fileBytes,
            fileName = fileName,
            mimeType = mimeType,
            formFieldName = "file",
            fields = mapOf("kind" to kind),
        )) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<AttachmentUploadResponse>(r.data),
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.Unauthorized -> r
            is APIResult.NetworkError -> r
        }
    }


    /**
     * Finance API. Raw responses are decoded from JSON; a decoding failure yields a generic error.
     */

    suspend fun getMyRequests(): APIResult<MyRequestsResponse> {
        // Only the wrong-transfers feature is set for this list, unlike getFinanceTodo, which also
        // adds petty-topup-confirm.
        val headers = RRFeatureHeaders.withFeature(emptyMap(), "wrong-transfers")
        // path and method are passed by position here and the rest by name, so those first two
        // positions must stay path then method.
        return when (val result = apiClient.executeRaw("/api/me/requests", "GET", jsonBody = null, authenticated = true, headers = headers)) {
            is APIResult.Success -> {
                try {
                    val parsed = apiClient.json.decodeFromString(MyRequestsResponse.serializer(), result.data)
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
     * Uploads a file to a wrong transfer record, with kind as a form field.
     */
    suspend fun uploadWrongTransferAttachment(
        wrongTransferId: String,
        kind: String,
        fileName: String,
        mimeType: String,
        bytes: ByteArray
    ): APIResult<AttachmentUploadResponse> {
        // wrongTransferId is put into the path as given. deleteWrongTransferAttachment later
        // removes a file by this id and its storage path.
        val path = "/api/finance/wrong-transfers/$wrongTransferId/attachments"
        val params = mapOf("kind" to kind)
        // The multipart arguments are positional: path, bytes, file name, MIME type, form field
        // name, extra fields. Swapping fileName and mimeType would still compile, because both are
        // strings.
        return when (val result = apiClient.uploadMultipartRaw(
            path,
            bytes,
            fileName,
            mimeType,
            "file",
            params
        )) {
            is APIResult.Success -> {
                try {
                    val parsed = apiClient.json.decodeFromString(AttachmentUploadResponse.serializer(), result.data)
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
     * Sends an approval decision for one direct payment. decision and reason go into
     * DirectPaymentDecidePayload by position, with no trimming and no check of allowed values
     * here.
     */
    suspend fun decideDirectPayment(
        directPaymentId: String,
        decision: String,
        reason: String
    ): APIResult<ActionResponse> {
        val path = "/api/direct-payments/$directPaymentId/decide"
        val body = apiClient.json.encodeToString(
            DirectPaymentDecidePayload.serializer(),
            DirectPaymentDecidePayload(decision, reason)
        )
        return when (val result = apiClient.executeRaw(path, "POST", jsonBody = body, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun listPettyCash(all: Boolean): APIResult<OperationalPettyCashListResponse> {
        // all=true requests /api/petty-cash?all=1, and all=false requests /api/petty-cash?mine=1.
        // getPettyCashList reads the same path with neither flag into a different model.
        val q = if (all) "/api/petty-cash?all=1" else "/api/petty-cash?mine=1"
        return when (val result = apiClient.executeRaw(q, "GET", jsonBody = null, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(OperationalPettyCashListResponse.serializer(), result.data)
                    )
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
     * Marks a payment voucher as paid at its /pay path and decodes PaymentVoucherPayResponse.
     * voidPaymentVoucher and undoPaymentVoucher act on the same voucher at the /void and
     * /undo-payment paths.
     */
    suspend fun payPaymentVoucher(
        voucherId: String,
        payload: PaymentVoucherPayPayload
    ): APIResult<PaymentVoucherPayResponse> {
        // voucherId goes into the path as given here.
        val path = "/api/payment-vouchers/$voucherId/pay"
        val body = apiClient.json.encodeToString(PaymentVoucherPayPayload.serializer(), payload)
        return when (val result = apiClient.executeRaw(path, "POST", jsonBody = body, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(PaymentVoucherPayResponse.serializer(), result.data)
                    )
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
     * Deletes one account transaction. The reason travels in the query string because this DELETE
     * carries no body. The reply is the generic ActionResponse.
     */
    suspend fun deleteAccountTransaction(
        accountId: String,
        transactionId: String,
        reason: String
    ): APIResult<ActionResponse> {
        // URLEncoder uses form encoding. A reason of "wrong amount" goes out as
        // reason=wrong+amount, and an & or = inside the text is escaped, so it cannot split the
        // query into extra parameters.
        val encoded = URLEncoder.encode(reason, "UTF-8")
        val path = "/api/accounts/$accountId/transactions/$transactionId?reason=$encoded"
        return when (val result = apiClient.executeRaw(path, "DELETE", jsonBody = null, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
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
     * Posts a petty cash approval decision to the record's decide path. decision and reason fill
     * PettyCashDecisionPayload by position and are sent as given. The reply is the generic
     * ActionResponse.
     */
    suspend fun decidePettyCash(
        pettyCashId: String,
        decision: String,
        reason: String
    ): APIResult<ActionResponse> {
        val path = "/api/petty-cash/$pettyCashId/decide"
        val body = apiClient.json.encodeToString(
            PettyCashDecisionPayload.serializer(),
            PettyCashDecisionPayload(decision, reason)
        )
        return when (val result = apiClient.executeRaw(path, "POST", jsonBody = body, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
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
     * Lists organization units, including archived ones. getClaimFormUnits depends on this call
     * and returns null when it fails. getOrgUnitLogo reads /api/org-units without the archived
     * flag into a different model, and getOrgUnitsByTypes filters by type.
     */
    suspend fun getOrgUnits(): APIResult<FinanceOrgUnitsResponse> {
        return when (val result = apiClient.executeRaw("/api/org-units?includeArchived=1", "GET", jsonBody = null, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    val parsed = apiClient.json.decodeFromString(FinanceOrgUnitsResponse.serializer(), result.data)
                    APIResult.Success(parsed)
                } catch (e: Exception) {
                    // The caught exception is bound to e but not read. The outcome is the same
                    // generic error as in the other calls.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Posts a claim decision with a recipient instruction to the claim's decide path. The three
     * strings fill ClaimDecisionPayload by position, so their order must follow the payload's
     * constructor. declineClaim builds the same payload type by name for the finance decline path.
     */
    suspend fun decideClaim(
        claimId: String,
        decision: String,
        reason: String,
        recipientInstruction: String
    ): APIResult<ActionResponse> {
        val path = "/api/claims/$claimId/decide"
        val body = apiClient.json.encodeToString(
            ClaimDecisionPayload.serializer(),
            ClaimDecisionPayload(decision, reason, recipientInstruction)
        )
        return when (val result = apiClient.executeRaw(path, "POST", jsonBody = body, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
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
     * Records the payment of a claim. paidAt and note are optional and are handed to
     * ClaimPaymentPayload as null when absent. paymentMethod and reference are required strings,
     * all filled by position.
     */
    suspend fun payClaim(
        claimId: String,
        paymentMethod: String,
        reference: String,
        paidAt: String?,
        note: String?
    ): APIResult<ActionResponse> {
        val path = "/api/claims/$claimId/pay"
        val body = apiClient.json.encodeToString(
            ClaimPaymentPayload.serializer(),
            ClaimPaymentPayload(paymentMethod, reference, paidAt, note)
        )
        return when (val result = apiClient.executeRaw(path, "POST", jsonBody = body, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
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
     * Sends a PDF payment slip as multipart to the read-slip path, always labelled
     * application/pdf. readDirectPaymentSlip posts extracted text as JSON to the same path and
     * decodes the same DirectPaymentSlipResponse.
     */
    suspend fun readPaymentSlipPdf(bytes: ByteArray, fileName: String): APIResult<DirectPaymentSlipResponse> {
        return when (
            val result = apiClient.uploadMultipartRaw(
                "/api/direct-payments/read-slip", bytes, fileName, "application/pdf", "file", emptyMap(),
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(DirectPaymentSlipResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Voids a voucher at /void. undoPaymentVoucher goes to /undo-payment instead and otherwise
     * builds its request the same way.
     */
    suspend fun voidPaymentVoucher(voucherId: String, reason: String): APIResult<PaymentVoucherUndoResponse> {
        // The voucher id is URL-encoded before it goes into the path. The reason is trimmed into
        // the payload, so a reason of only spaces is sent as empty text.
        val id = URLEncoder.encode(voucherId, "UTF-8")
        val body = apiClient.json.encodeToString(PaymentVoucherUndoPayload.serializer(), PaymentVoucherUndoPayload(reason.trim()))
        // Everything after the body is passed by position (true, false, null, null, emptyMap()).
        // The same sequence recurs in the calls below, so it must follow executeRaw's parameter
        // order if that order changes.
        return when (val result = apiClient.executeRaw("/api/payment-vouchers/$id/void", "POST", body, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PaymentVoucherUndoResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Confirms a petty cash top-up fund entry with a decision payload. It returns
     * PettyCashFundSaveResponse, the same model that savePettyCashFundEntry and
     * deletePettyCashFundEntry decode.
     */
    suspend fun confirmPettyCashTopUp(
        fundEntryId: String,
        payload: PettyCashTopUpDecision,
    ): APIResult<PettyCashFundSaveResponse> {
        val body = apiClient.json.encodeToString(PettyCashTopUpDecision.serializer(), payload)
        // fundEntryId goes into the path as given, before /confirm.
        return when (val result = apiClient.executeRaw("/api/petty-cash/fund-entries/$fundEntryId/confirm", "POST", body, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PettyCashFundSaveResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Loads one voucher by id, which goes into the path without encoding, unlike the encoded id in
     * voidPaymentVoucher.
     */
    suspend fun getPaymentVoucher(voucherId: String): APIResult<PaymentVoucherDetailResponse> {
        return when (val result = apiClient.executeRaw("/api/payment-vouchers/$voucherId", "GET", null, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PaymentVoucherDetailResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Wraps the slip text in DirectPaymentSlipText and posts it as JSON to the same read-slip path
     * that readPaymentSlipPdf uses for a multipart PDF.
     */
    suspend fun readDirectPaymentSlip(slipText: String): APIResult<DirectPaymentSlipResponse> {
        val body = apiClient.json.encodeToString(DirectPaymentSlipText.serializer(), DirectPaymentSlipText(slipText))
        return when (val result = apiClient.executeRaw("/api/direct-payments/read-slip", "POST", body, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(DirectPaymentSlipResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Deletes a petty cash fund entry. As in deleteAccountTransaction, the reason is form-encoded
     * into the query because the DELETE has no body.
     */
    suspend fun deletePettyCashFundEntry(fundEntryId: String, reason: String): APIResult<PettyCashFundSaveResponse> {
        val encoded = URLEncoder.encode(reason, "UTF-8")
        return when (val result = apiClient.executeRaw("/api/petty-cash/fund-entries/$fundEntryId?reason=$encoded", "DELETE", null, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PettyCashFundSaveResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Posts a department fund withdrawal decision to the withdrawal's decide path. decidedBy and
     * sendNotice may be null and are handed to WithdrawalDecidePayload as is.
     * postWithdrawalDecision sends a payload with only the action set to a different decision
     * path.
     */
    suspend fun decideWithdrawal(
        withdrawalId: String,
        decision: String,
        decisionNote: String,
        decidedBy: String?,
        sendNotice: Boolean?,
    ): APIResult<ActionResponse> {
        val body = apiClient.json.encodeToString(
            WithdrawalDecidePayload.serializer(),
            WithdrawalDecidePayload(decision, decisionNote, decidedBy, sendNotice),
        )
        return when (val result = apiClient.executeRaw("/api/department-fund-withdrawals/$withdrawalId/decide", "POST", body, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun listPaymentVouchers(status: String?): APIResult<PaymentVoucherListResponse> {
        // With status null, blank or exactly "All", there is no query, so the full list is read.
        // Status "Paid" requests /api/payment-vouchers?status=Paid. The comparison is
        // case-sensitive, so "all" is sent as a status filter.
        val query = if (status.isNullOrBlank() || status == "All") {
            ""
        } else {
            "?status=${URLEncoder.encode(status, "UTF-8")}"
        }
        return when (val result = apiClient.executeRaw("/api/payment-vouchers$query", "GET", null, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PaymentVoucherListResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Asks the server to run the income rules again. The body is the literal empty JSON object
     * "{}", not null.
     */
    suspend fun recheckIncomeRules(): APIResult<IncomeRuleRecheckResult> {
        return when (val result = apiClient.executeRaw("/api/finance/income-rules/recheck", "POST", "{}", true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(IncomeRuleRecheckResult.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Voids a stewardship record with a PATCH on the shared records path. The record id and the
     * action void travel in an org.json body rather than in the path.
     */
    suspend fun voidStewardshipRecord(recordId: String, reason: String?): APIResult<ActionResponse> {
        val payload = JSONObject().put("id", recordId).put("action", "void")
        // A null reason leaves the key out of the body entirely instead of sending a JSON null.
        if (reason != null) payload.put("reason", reason)
        return when (val result = apiClient.executeRaw("/api/stewardship/records", "PATCH", payload.toString(), true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }


    /**
     * Lists finance periods through executeJson, which sends an authenticated request with no body
     * and no extra headers and decodes PeriodsResponse.
     */
    suspend fun getFinancePeriods(): APIResult<PeriodsResponse> =
        apiClient.executeJson("/api/finance-state/periods", "GET")

    /**
     * Reads payroll staff through executeJson. getFinancePayrollStaff reads the same path through
     * the client's request function, so screens can reach this data by either route.
     */
    suspend fun getPayrollStaff(): APIResult<PayrollStaffResponse> =
        apiClient.executeJson("/api/members/payroll-staff", "GET")

    /**
     * Fetches one payslip by the id segment below /api/members/me/payslips. memberId goes into the
     * path as given.
     */
    suspend fun getPayslip(memberId: String): APIResult<PayslipDetailResponse> =
        apiClient.executeJson("/api/members/me/payslips/$memberId", "GET")

    /**
     * Deletes a meeting report, with its id URL-encoded for the path. The reply is decoded as
     * FinanceReportOk, not the ActionResponse used by most other deletions.
     */
    suspend fun deleteMeetingReport(reportId: String): APIResult<FinanceReportOk> =
        apiClient.executeJson(
            "/api/finance/meeting-reports/${URLEncoder.encode(reportId, "UTF-8")}",
            "DELETE"
        )

    /**
     * Posts the literal "{}" to trigger a weekly match recheck. getWeeklyMatch reads the current
     * matches from the neighbouring path.
     */
    suspend fun recheckWeeklyMatch(): APIResult<AccountCounts> =
        apiClient.executeJson("/api/finance/weekly-match/recheck", "POST", "{}")

    /**
     * Deletes a claim attachment. The optional reason goes in the DELETE body rather than the
     * query, unlike deleteAccountTransaction.
     */
    suspend fun deleteClaimAttachment(
        claimId: String,
        attachmentId: String,
        reason: String?
    ): APIResult<ActionResponse> {
        val path = "/api/claims/$claimId/attachments/$attachmentId"
        // With a reason, the body is a kotlinx JSON object with the single key reason. With no
        // reason, body stays null and executeJson sends the DELETE with no body at all.
        val body = reason?.let {
            buildJsonObject { put("reason", it) }.toString()
        }
        return apiClient.executeJson(
            path = path,
            method = "DELETE",
            body = body
        )
    }

    /**
     * The path comes from budgetLineDeletePath, so how the period and line ids are combined is
     * decided there, not here.
     */
    suspend fun deleteBudgetLine(periodId: String, lineId: String): APIResult<ActionResponse> =
        apiClient.executeJson(budgetLineDeletePath(periodId, lineId), "DELETE")

    /**
     * Sends the same optional-reason DELETE as deleteClaimAttachment, but under a petty cash path.
     */
    suspend fun deletePettyCashAttachment(
        transactionId: String,
        attachmentId: String,
        reason: String?
    ): APIResult<ActionResponse> {
        // Despite its name, transactionId fills the segment directly after /api/petty-cash/, where
        // the other petty cash calls put the record id.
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

    /**
     * Posts an action to one wrong transfer through executeJson and returns the updated
     * WrongTransferDetailResponse. getWrongTransfer reads the same path with a GET.
     */
    suspend fun updateWrongTransfer(
        transactionId: String,
        action: WrongTransferAction
    ): APIResult<WrongTransferDetailResponse> {
        val path = "/api/finance/wrong-transfers/$transactionId"
        // The action is encoded with WrongTransferAction's own serializer, so the body's shape is
        // whatever that type declares.
        val body = apiClient.json.encodeToString(WrongTransferAction.serializer(), action)
        return apiClient.executeJson(
            path,
            "POST",
            body
        )
    }

    /**
     * Wraps the incoming rows as the links of a StewardshipReconcilePayload and posts them. An
     * empty list is still sent as a request. getUnmatchedReconciliation reads the same path in
     * unmatched mode.
     */
    suspend fun reconcileStewardship(
        incomingRows: List<StewardshipReconcileLink>
    ): APIResult<ActionResponse> =
        apiClient.executeJson(
            path = "/api/stewardship/reconcile",
            method = "POST",
            body = apiClient.json.encodeToString(
                StewardshipReconcilePayload.serializer(),
                StewardshipReconcilePayload(links = incomingRows)
            )
        )

    /**
     * Reads the finance settings and, when TransactionCategorizer can parse finance rules from the
     * raw body, stores them in WorkspaceHolder.workspaceLazy. Nothing is returned, so a failed
     * request or an unparseable body leaves the held value as it was, with no signal to the
     * caller.
     */
    suspend fun loadFinanceSettings() {
        when (val r = apiClient.executeRaw("/api/church/finance-settings", "GET")) {
            is APIResult.Success -> {
                ChurchFinanceRules.DEFAULT
                // The rules are parsed from the undecoded body text. This is the same parse
                // fetchFinanceState applies to the finance-state body.
                val json = TransactionCategorizer.parseFinanceRulesJson(r.data)
                // A null parse writes nothing, so a previously loaded value is not cleared.
                if (json != null) WorkspaceHolder.workspaceLazy.value = json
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
        when (val result = executeRaw(path, method, body, true, headers = emptyMap())) {
            is APIResult.Success -> try {
                // T is reified, so the return type written at each call site decides which model
                // the body is decoded into. The client's Json is reached through the receiver,
                // since this is an extension on APIClient.
                APIResult.Success(json.decodeFromString<T>(result.data))
            } catch (e: Exception) {
                APIResult.Error(somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    // Petty cash, attachment, staged upload and weekly report signature endpoints of the finance API.
    suspend fun payPettyCash(reimbursementId: String, payload: PettyCashPaymentPayload): APIResult<PettyCashPaymentResponse> {
        // Pays a petty cash reimbursement. The reified encodeToString picks the serializer from
        // payload's static type, PettyCashPaymentPayload.
        val json = apiClient.json.encodeToString(payload)
        // headers is left at its default here, unlike the calls above that pass emptyMap()
        // explicitly.
        return when (val result = apiClient.executeRaw("/api/petty-cash/$reimbursementId/pay", method = "POST", jsonBody = json, authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashPaymentResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Deletes one attachment from a petty cash transaction. The reply is the generic
     * ActionResponse.
     */
    suspend fun deletePettyCashTransactionAttachment(reimbursementId: String, transactionId: String, storagePath: String): APIResult<ActionResponse> {
        // storagePath is appended without encoding, so any slashes it holds stay as path
        // separators in the URL.
        val endpoint = "/api/petty-cash/$reimbursementId/transactions/$transactionId/attachments/$storagePath"
        return when (val result = apiClient.executeRaw(endpoint, method = "DELETE", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Asks the petty cash list path for capabilities only, using capabilities=1, and decodes
     * PettyCashCapabilitiesResponse instead of a list.
     */
    suspend fun getPettyCashCapabilities(): APIResult<PettyCashCapabilitiesResponse> =
        when (val result = apiClient.executeRaw("/api/petty-cash?capabilities=1", method = "GET", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashCapabilitiesResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * Deletes an attachment from an account transaction. This deletion decodes
     * PettyCashFundSaveResponse instead of ActionResponse, so callers receive that save-reply
     * model.
     */
    suspend fun deleteAccountTransactionAttachment(accountId: String, transactionId: String, storagePath: String): APIResult<PettyCashFundSaveResponse> {
        // storagePath is appended unencoded after /attachments/, as in the petty cash attachment
        // deletion.
        val endpoint = "/api/accounts/$accountId/transactions/$transactionId/attachments/$storagePath"
        return when (val result = apiClient.executeRaw(endpoint, method = "DELETE", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashFundSaveResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Removes a staged upload by appending stagedPath, unencoded, to /api/uploads/staged/, the
     * path that uploadStagedFile posts to.
     */
    suspend fun deleteStagedUpload(stagedPath: String): APIResult<ActionResponse> {
        val endpoint = "/api/uploads/staged/$stagedPath"
        return when (val result = apiClient.executeRaw(endpoint, method = "DELETE", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Reads one petty cash record by id; reimbursementId goes into the path as given.
     */
    suspend fun getPettyCashDetail(reimbursementId: String): APIResult<PettyCashDetailResponse> =
        when (val result = apiClient.executeRaw("/api/petty-cash/$reimbursementId", method = "GET", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashDetailResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * Reads the petty cash accounts summary, a fixed path with no parameters.
     */
    suspend fun getAccountsSummary(): APIResult<PettyCashAccountsSummaryResponse> =
        when (val result = apiClient.executeRaw("/api/petty-cash/accounts-summary", method = "GET", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashAccountsSummaryResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * Deletes a direct payment attachment. destinationId and storagePath both go into the path as
     * given.
     */
    suspend fun deleteDirectPaymentAttachment(destinationId: String, storagePath: String): APIResult<ActionResponse> {
        val endpoint = "/api/direct-payments/$destinationId/attachments/$storagePath"
        return when (val result = apiClient.executeRaw(endpoint, method = "DELETE", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Deletes one weekly report signature. Both ids go in a JSON body of the DELETE, not in the
     * path.
     */
    suspend fun deleteWeeklyReportSignature(reportId: String, signatureId: String): APIResult<WeeklyReportSignatureDeleteResponse> {
        // The reified encodeToString takes its serializer from WeeklyReportSignatureDeletePayload,
        // whose two fields are filled by position.
        val json = apiClient.json.encodeToString(WeeklyReportSignatureDeletePayload(reportId, signatureId))
        return when (val result = apiClient.executeRaw("/api/finance-state/weekly-report/signature", method = "DELETE", jsonBody = json, authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<WeeklyReportSignatureDeleteResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Lists the petty cash fund entries that savePettyCashFundEntry, confirmPettyCashTopUp and
     * deletePettyCashFundEntry act on.
     */
    suspend fun getPettyCashFundEntries(): APIResult<PettyCashFundEntriesResponse> =
        when (val result = apiClient.executeRaw("/api/petty-cash/fund-entries", method = "GET", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashFundEntriesResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * Deletes a wrong transfer attachment. transferId and storagePath go into the path unencoded.
     */
    suspend fun deleteWrongTransferAttachment(transferId: String, storagePath: String): APIResult<ActionResponse> {
        val endpoint = "/api/finance/wrong-transfers/$transferId/attachments/$storagePath"
        return when (val result = apiClient.executeRaw(endpoint, method = "DELETE", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    var meResponse: MeResponse? = null

    // Finance State
    suspend fun fetchFinanceState(): APIResult<String> {
    // This read sends CategorySubcategories.FEATURE_HEADERS. saveFinanceState sends the same map
    // plus the version header, so the read and the write share one base set of headers.
    val result = apiClient.executeRaw("/api/finance-state", "GET", headers = CategorySubcategories.FEATURE_HEADERS)
    // Only a success is parsed and rewritten. Any other result falls through to the final return
    // unchanged.
    if (result is APIResult.Success) {
        val defaults = ChurchFinanceRules.DEFAULT
        // The finance rules are parsed from the raw body. A null result leaves WorkspaceHolder
        // untouched, and a parsed result replaces its value before the body is tagged.
        val rules = TransactionCategorizer.parseFinanceRulesJson(result.data)

        if (rules != null) {
            WorkspaceHolder.workspaceLazy.value = rules
        }

        // Cache the snapshot under its version and tag the body and the snapshot with that version
        var body = result.data
        // The body is parsed again with org.json to read the version and the snapshot. A body that
        // is not a JSON object is returned unchanged, with no cache entry and no version tag. A
        // coroutine cancellation thrown here is rethrown, not swallowed.
        val root = try {
            JSONObject(body)
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            null
        }
        if (root != null) {
            // optString gives empty text for an absent version, and empty text becomes "none".
            // saveFinanceState uses the same fallback, so a body without a version is cached, and
            // later looked up, under "none".
            val version = root.optString("version").ifEmpty { "none" }
            val snapshot = root.optJSONObject("snapshot")
            if (snapshot != null) {
                // The cache map is shared with saveFinanceState, so both lock on it. toString runs
                // before the version marker is added, so the cached base has no __rrFinanceVersion
                // key.
                synchronized(SnapshotCache.snapshots) {
                    SnapshotCache.snapshots.put(version, snapshot.toString())
                }
                // Example: a body {"version":"v7","snapshot":{"a":1}} caches {"a":1} under v7,
                // then returns a body whose root and snapshot both hold __rrFinanceVersion v7. A
                // caller that serializes only the snapshot still passes saveFinanceState its
                // version.
                snapshot.put("__rrFinanceVersion", version)
            }
            // The root is tagged even when there is no snapshot object, so fetchFinanceJson always
            // sees a version, possibly "none".
            root.put("__rrFinanceVersion", version)
            // The returned text is re-serialized by org.json, so key order and number formatting
            // can differ from the server's body.
            body = root.toString()
        }

        return APIResult.Success(body)
    }
    // Error, NetworkError and Unauthorized come back exactly as the client produced them.
    return result
}
    
    
    // Petty Cash
    suspend fun getPettyCashList(): APIResult<com.melvaza.churchos.finance.model.PettyCashListResponse> {
    // Reads /api/petty-cash without the all or mine flag that listPettyCash adds, and decodes
    // PettyCashListResponse rather than the operational list model.
    val result = apiClient.executeRaw("/api/petty-cash", "GET", null, true, headers = emptyMap())
    return when (result) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString<PettyCashListResponse>(result.data))
        } catch (e: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}

    suspend fun createPettyCash(payload: com.melvaza.churchos.finance.model.PettyCashTahunanRequestPayload): APIResult<com.melvaza.churchos.finance.model.CreatedPettyCashResponse> {
    // Creates an annual petty cash request by posting PettyCashTahunanRequestPayload to
    // /api/petty-cash. submitPettyCash posts a PettyCashSubmitPayload to the same path, so the
    // body type alone tells the two requests apart.
    val bodyStr = apiClient.json.encodeToString(PettyCashTahunanRequestPayload.serializer(), payload)
    val result = apiClient.executeRaw("/api/petty-cash", "POST", bodyStr, true, headers = emptyMap())
    return when (result) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString<CreatedPettyCashResponse>(result.data))
        } catch (e: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}

    suspend fun updatePettyCash(id: String, payload: com.melvaza.churchos.finance.model.PettyCashSubmitPayload): APIResult<com.melvaza.churchos.finance.model.CreatedPettyCashResponse> {
    val endpoint = "/api/petty-cash/$id"
    // Edits an existing petty cash record with a PATCH on its id path. The id goes in unencoded,
    // and the reply is the same CreatedPettyCashResponse as on creation.
    val bodyStr = apiClient.json.encodeToString<PettyCashSubmitPayload>(payload)
    val result = apiClient.executeRaw(endpoint, "PATCH", bodyStr, true, headers = emptyMap())
    return when (result) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString<CreatedPettyCashResponse>(result.data))
        } catch (e: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}

    suspend fun getPettyCashAnnualOverview(tahun: Int? = null, unitId: String? = null): APIResult<com.melvaza.churchos.finance.model.PettyCashTahunanOverview> {
    // Each filter is added only when non-null, and they are joined with &. For example, tahun Y
    // with no unit gives /api/petty-cash/annual?year=Y, and both null gives no query string.
    // unitId is inserted without URL encoding.
    val params = listOfNotNull(
        tahun?.let { "year=$it" },
        unitId?.let { "unitId=$it" }
    ).joinToString("&")
    val endpoint = "/api/petty-cash/annual" + if (params.isNotEmpty()) "?$params" else ""
    val result = apiClient.executeRaw(endpoint, "GET", null, true, headers = emptyMap())
    return when (result) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString<PettyCashTahunanOverview>(result.data))
        } catch (e: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}

    // Attachments & Logos
    suspend fun getOrgUnitLogo(): ByteArray? {
    // The logo lookup starts from the org units list, read here without includeArchived, unlike
    // getOrgUnits. It is decoded into OrgUnitsResponse.
    val raw = apiClient.executeRaw("/api/org-units", "GET", null, true, headers = emptyMap())
    val response: APIResult<OrgUnitsResponse> = when (raw) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString<OrgUnitsResponse>(raw.data))
        } catch (e: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
    val churchUnit: OrgUnitItem? = if (response is APIResult.Success) {
        // The church unit is the first unit with no parent. If the list has no such unit, or the
        // response has no units, no logo is fetched.
        response.data?.units?.firstOrNull { it.parentUnitId == null }
    } else {
        null
    }
    // A church unit without a logoKey ends the call with null, without a second request.
    if (churchUnit == null || churchUnit.logoKey == null) {
        return null
    }
    // The bytes come from the unit's logo path, built from its id. logoKey only decides whether
    // the download happens.
    val bytesResult = apiClient.downloadBytes("/api/org-units/${churchUnit.id}/logo")
    val bytes = if (bytesResult is APIResult.Success) bytesResult.data else null
    // An empty download is treated like a failed one, so callers get either non-empty bytes or
    // null, never an empty array.
    if (bytes != null && bytes.isNotEmpty()) {
        return bytes
    }
    return null
}

    suspend fun downloadAttachment(id: String): APIResult<ByteArray> {
    // Returns the client's downloadBytes result as is, including its error variants. The id goes
    // into the path unencoded.
    return apiClient.downloadBytes("/api/attachments/$id")
}

    suspend fun deleteAttachment(withdrawalId: String, attachmentId: String, reason: String? = null): APIResult<com.melvaza.churchos.finance.model.ActionResponse> {
    val endpoint = "/api/department-fund-withdrawals/$withdrawalId/attachments/$attachmentId"
    // A reason becomes a one-key JSON body, {"reason": ...}, built with kotlinx. With no reason,
    // the DELETE is sent with no body.
    val bodyStr = reason?.let { kotlinx.serialization.json.buildJsonObject {
        put("reason", kotlinx.serialization.json.JsonPrimitive(it))
    }.toString() }
    // Using raw execution for custom DELETE endpoint returning action response
    val result = apiClient.executeRaw(endpoint, "DELETE", bodyStr, true, headers = emptyMap())
    return when (result) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
        } catch (e: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}

    suspend fun finalizeStewardship(batchId: String): APIResult<com.melvaza.churchos.finance.model.ActionResponse> {
    // The batch is finalized with a PATCH on the collection path that createBatch posts to. The
    // batch id travels in StewardshipFinalizePayload, not in the URL.
    val payload = StewardshipFinalizePayload(batchId)
    val bodyStr = apiClient.json.encodeToString<StewardshipFinalizePayload>(payload)
    val result = apiClient.executeRaw("/api/stewardship/batches", "PATCH", bodyStr, true, headers = emptyMap())
    return when (result) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
        } catch (e: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}

    suspend fun rerouteApproval(approvalId: String, fromUnitId: String, toUnitId: String): APIResult<com.melvaza.churchos.finance.model.ActionResponse> {
    // The approval id and the two unit ids fill ReroutePayload by position. fetchReroutePreview
    // reads the same path with a GET and query parameters.
    val payload = ReroutePayload(approvalId, fromUnitId, toUnitId)
    val bodyStr = apiClient.json.encodeToString<ReroutePayload>(payload)
    val result = apiClient.executeRaw("/api/approvals/reroute", "POST", bodyStr, true, headers = emptyMap())
    return when (result) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
        } catch (e: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}

    /*
     * Finance calls: reading the finance state and reconciliations, saving
     * meeting reports, petty cash entries and returns, and account transactions.
     */


    suspend fun fetchFinanceJson(): APIResult<JsonObject> {
        // Builds on fetchFinanceState, so the snapshot is cached and the version tags are present
        // in the returned object. This makes the object suitable for saveFinanceSnapshot after
        // editing.
        return when (val result = fetchFinanceState()) {
            is APIResult.Success ->
                try {
                    // The cast fails for a body that parses but is not an object, such as an
                    // array. That ClassCastException is also an Exception, so it lands in the
                    // catch below.
                    APIResult.Success(apiClient.json.parseToJsonElement(result.data) as JsonObject)
                } catch (t: Exception) {
                    // Cancellation is rethrown so that a cancelled coroutine is not reported as a
                    // read error.
                    if (t is CancellationException) throw t
                    // Unlike most calls in this class, a parse failure here gives this fixed
                    // English message instead of somethingWentWrong.
                    APIResult.Error("Unable to read finance data.")
                }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun uploadPettyCashReturn(
        pettyCashId: String,
        amount: Double,
        date: String,
        reference: String,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String
    ): APIResult<PettyCashTahunanReturned> {
        // Returns unspent petty cash as a multipart upload of the proof file plus form fields.
        // pettyCashId goes into the path as given.
        val path = "/api/petty-cash/$pettyCashId/return"
        // The amount is formatted with Locale.ROOT and two decimals, so 12.5 is sent as "12.50"
        // and 3.456 as "3.46", always with a dot whatever the device locale. date and reference
        // are sent as given.
        return when (
            val result = apiClient.uploadMultipartRaw(
                path = path,
                fileBytes = fileBytes,
                fileName = fileName,
                mimeType = mimeType,
                formFieldName = "file",
                fields = mapOf(
                    "amount" to String.format(Locale.ROOT, "%.2f", amount),
                    "date" to date,
                    "reference" to reference
                )
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<PettyCashTahunanReturned>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun postMeetingReportAction(
        id: String,
        action: String,
        comment: String
    ): APIResult<FinanceReportEnvelope> {
        // The report id is URL-encoded for the path, and action and comment fill
        // FinanceReportActionPayload by position. updateMeetingReport PATCHes this same path, and
        // both calls decode FinanceReportEnvelope.
        val path = "/api/finance/meeting-reports/${URLEncoder.encode(id, "UTF-8")}"
        val payload = apiClient.json.encodeToString(
            FinanceReportActionPayload.serializer(),
            FinanceReportActionPayload(action, comment)
        )
        return when (
            val result = apiClient.executeRaw(
                path, "POST", payload, authenticated = true, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<FinanceReportEnvelope>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun fetchReconciliation(year: Int): APIResult<FinanceReconciliationResponse> {
        // Reads the finance-state reconciliation for one year. This path is separate from the
        // session-based calls under /api/finance/reconciliation.
        val path = "/api/finance-state/reconciliation?year=$year"
        return when (
            val result = apiClient.executeRaw(
                path, "GET", null, authenticated = true, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<FinanceReconciliationResponse>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun updateMeetingReport(
        id: String,
        payload: FinanceReportPayload
    ): APIResult<FinanceReportEnvelope> {
        // The id is encoded as in postMeetingReportAction. The full FinanceReportPayload replaces
        // the report's fields through a PATCH.
        val path = "/api/finance/meeting-reports/${URLEncoder.encode(id, "UTF-8")}"
        val body = apiClient.json.encodeToString(FinanceReportPayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                path, "PATCH", body, authenticated = true, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<FinanceReportEnvelope>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun generateRecurringTemplate(id: String): APIResult<RecurringTemplateGenerated> {
        // Generates an entry from one recurring template by posting the literal "{}". The reply is
        // decoded as RecurringTemplateGenerated.
        val path = "/api/direct-payments/templates/$id/generate"
        return when (
            val result = apiClient.executeRaw(
                path, "POST", "{}", authenticated = true, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<RecurringTemplateGenerated>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun fetchReconciliationSession(id: String): APIResult<ReconciliationSessionDetailResponse> {
        // One session is selected by an encoded id in the query of the shared reconciliation path.
        // getReconciliationSessions reads the same path with no id.
        val path = "/api/finance/reconciliation?id=${URLEncoder.encode(id, "UTF-8")}"
        return when (
            val result = apiClient.executeRaw(
                path, "GET", null, authenticated = true, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<ReconciliationSessionDetailResponse>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    // A null id creates a new entry; otherwise the existing entry is updated.
    suspend fun savePettyCashFundEntry(
        id: String?,
        payload: PettyCashFundEntryPayload
    ): APIResult<PettyCashFundSaveResponse> {
        // For example, id "e1" sends a PATCH to /api/petty-cash/fund-entries/e1. The id is
        // appended without encoding, and the payload is the same in both modes.
        val path = if (id == null) "/api/petty-cash/fund-entries" else "/api/petty-cash/fund-entries/$id"
        val method = if (id == null) "POST" else "PATCH"
        val body = apiClient.json.encodeToString(PettyCashFundEntryPayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                path, method, body, authenticated = true, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<PettyCashFundSaveResponse>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun associateBankStatement(
        id: String,
        summary: BankStatementAccountSummary
    ): APIResult<ActionResponse> {
        // The summary's bank, accountLast4 and id fill AssociateStatementPayload by position.
        // associateStatement fills the same three positions with a statement id, a transaction id
        // and a description.
        val path = "/api/accounts/$id/associate-statement"
        val payload = apiClient.json.encodeToString(
            AssociateStatementPayload.serializer(),
            AssociateStatementPayload(
                summary.bank,
                summary.accountLast4,
                summary.id
            )
        )
        return when (
            val result = apiClient.executeRaw(
                path, "POST", payload, authenticated = true, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<ActionResponse>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun fetchAccountTransactions(id: String): APIResult<AccountTransactionsResponse> {
        // Lists the transactions of one account, with id placed in the path as given.
        // createTransaction posts to this same path.
        val path = "/api/accounts/$id/transactions"
        return when (
            val result = apiClient.executeRaw(
                path, "GET", null, authenticated = true, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<AccountTransactionsResponse>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }



    var me: MeResponse? = null

    /**
     * Saves the finance snapshot to `/api/finance-state`, sending its `__rrFinanceVersion`
     * as the `x-rr-finance-version` header. On a `finance_stale` error the edit is rebased
     * onto the fresh server body with a three-way merge against the cached base it was made
     * on, and sent again, for at most three attempts. Changes that clash with the server are
     * not kept and are reported as a `finance_stale` error.
     */
    suspend fun saveFinanceState(
        body: String,
        editedTransactionIds: Set<String> = emptySet(),
    ): APIResult<String> {
        // The caller's body is parsed once. The loop below keeps working on this object and, after
        // a stale reply, replaces it with the merged result.
        var mineParsed = SnapshotParser.parseSnapshot(body)
        var attempts = 0
        while (true) {
            // The snapshot's version is sent as a header and kept out of the body.
            val versionHeader = mineParsed.optString("__rrFinanceVersion").ifEmpty { "none" }
            mineParsed.remove("__rrFinanceVersion")
            // Empty ids are dropped and the rest are sorted, so the same set always gives the same
            // array. For example, {"t2","","t1"} goes out as ["t1","t2"].
            val editedIds = editedTransactionIds.filter { it.isNotEmpty() }.sorted()
            mineParsed.put("__rrEditedTransactionIds", JSONArray(editedIds))
            val wireBody: String
            // wireBody is built inside try so that the finally always strips the edited ids again,
            // even if serialization throws. This keeps the next merge free of that key.
            try {
                wireBody = mineParsed.toString()
            } finally {
                // The edited ids go on the wire only, not into the snapshot used for merging.
                mineParsed.remove("__rrEditedTransactionIds")
            }
            // The PUT carries the shared FEATURE_HEADERS plus the version this edit was based on.
            // The + builds a new map, so FEATURE_HEADERS itself is not changed.
            val result = apiClient.executeRaw(
                "/api/finance-state",
                "PUT",
                wireBody,
                headers = CategorySubcategories.FEATURE_HEADERS + ("x-rr-finance-version" to versionHeader),
            )
            // Only a finance_stale error triggers a rebase; anything else is returned as is.
            val staleError = result as? APIResult.Error
            // The test looks only at errorCode. Any Error whose code is finance_stale leads to a
            // rebase whatever its status, and any other outcome, including a success, is returned
            // immediately.
            val is409 = staleError != null && staleError.errorCode == "finance_stale"
            if (!is409) {
                return result
            }
            // The rebase needs the server body this edit was made against, cached by its version.
            val base = synchronized(SnapshotCache.snapshots) { SnapshotCache.snapshots.get(versionHeader) }
            // Nothing cached under the version that was sent, such as for a body that never passed
            // through fetchFinanceState, means no three-way merge is possible. The server's stale
            // error is then returned as is.
            if (base == null) {
                return result
            }
            // fetchFinanceState stored this base before adding its version marker, so the base
            // carries no __rrFinanceVersion key.
            val baseObj = JSONObject(base)
            // Fetch the fresh server body and its version.
            val fetched = fetchFinanceState()
            // If the fresh fetch fails, the server's stale error is returned, not the fetch
            // failure.
            if (fetched !is APIResult.Success) {
                return result
            }
            // This fetch also caches the fresh server snapshot under its new version, which gives
            // the next attempt a base if it also comes back stale.
            val fresh = SnapshotParser.parseSnapshot(fetched.data as String)
            // The new version is read before the marker is removed, so the merge works on data
            // without it, and the version is added back after the merge.
            val newVersion = fresh.optString("__rrFinanceVersion").ifEmpty { "none" }
            fresh.remove("__rrFinanceVersion")

            val rebaseConflicts = mutableListOf<String>()
            // base, mine and fresh are passed in that order. Each clash JsonMerge finds is added
            // to rebaseConflicts, and the size of that list is the count reported to the user.
            val mergedAny = JsonMerge.mergeThreeWay(
                baseObj,
                mineParsed,
                fresh,
                path = "",
                conflicts = rebaseConflicts,
            )
            // If the merge yields anything other than a JSONObject, the fresh server object is
            // used, which drops the local edit.
            val merged = mergedAny as? JSONObject ?: fresh
            mineParsed = merged
            mineParsed.put("__rrFinanceVersion", newVersion) // the next request sends the new version

            // Conflicts end the save with no further PUT. mineParsed already holds the merge
            // result, but it is not sent. The error uses status 409 and code finance_stale, the
            // same code that started the rebase.
            if (rebaseConflicts.isNotEmpty()) {
                // Clashing changes are not kept; tell the user how many need redoing.
                val isMs = apiClient.currentLanguageCode() == "ms"
                // currentLanguageCode "ms" selects the Malay text; any other code gets the English
                // text. Both include the number of clashing changes.
                val msg = if (isMs) {
                    "Data kewangan telah dikemas kini di peranti lain — dimuat semula. ${rebaseConflicts.size} perubahan anda bertembung dengan kemas kini itu dan tidak disimpan — sila buat semula."
                } else {
                    "Finance data was updated on another device — reloaded. ${rebaseConflicts.size} of your changes clashed with that update and were not kept — please redo them."
                }
                return APIResult.Error(msg, 409, "finance_stale")
            }

            // attempts counts rebases. After the first and second stale replies the loop sends
            // again, and the third stale reply ends here, so at most three PUTs go out.
            attempts += 1
            if (attempts >= 3) {
                // Give up after three attempts.
                val isMs = apiClient.currentLanguageCode() == "ms"
                // This message has no count because the last merge found no clashes. The last
                // merged edit is dropped without being sent.
                val msg = if (isMs) {
                    "Data kewangan telah dikemas kini di peranti lain — dimuat semula."
                } else {
                    "Finance data was updated on another device — reloaded."
                }
                return APIResult.Error(msg, 409, "finance_stale")
            }
            // Loop back to retry with the rebased edit + new version header.
        }
    }

    /** Serializes `snapshot` and saves it through [saveFinanceState]; a successful save
     * yields a successful [ActionResponse]. */
    suspend fun saveFinanceSnapshot(
        snapshot: JsonObject,
        editedTransactionIds: Set<String> = emptySet(),
    ): APIResult<ActionResponse> {
        // The kotlinx JsonObject is serialized to text and passed to saveFinanceState, which
        // parses it again with SnapshotParser. The version marker from fetchFinanceJson must still
        // be in the object for the right version header to go out.
        val body = apiClient.json.encodeToString(JsonObject.serializer(), snapshot)
        // A successful save's response body is discarded and replaced by ActionResponse(success =
        // true). Errors, including the finance_stale messages from the rebase, pass through
        // unchanged.
        return when (val saved = saveFinanceState(body, editedTransactionIds)) {
            is APIResult.Success -> APIResult.Success(ActionResponse(success = true))
            is APIResult.Error -> saved
            is APIResult.NetworkError -> saved
            is APIResult.Unauthorized -> saved
        }
    }

    /** GET /api/finance/reconciliation — reconciliation sessions. */
    suspend fun getReconciliationSessions(): APIResult<ReconciliationSessionsResponse> {
        // Lists the sessions stored under the shared reconciliation path.
        // fetchReconciliationSession reads one session from the same path by id.
        return when (val result = apiClient.executeRaw("/api/finance/reconciliation", "GET", null, true, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString(ReconciliationSessionsResponse.serializer(), result.data)
                )
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /** POST /api/finance/reconciliation — auto-match reconciliation. */
    suspend fun autoMatchReconciliation(
        payload: ReconciliationAutoMatchPayload,
    ): APIResult<ReconciliationAutoMatchResponse> {
        val body = apiClient.json.encodeToString(ReconciliationAutoMatchPayload.serializer(), payload)
        // reconcile, autoMatchReconciliation, completeReconciliation, confirmReconciliation,
        // unmatchReconciliation and createReconciliation all POST to this one path. Only the body
        // type tells those requests apart.
        return when (val result = apiClient.executeRaw("/api/finance/reconciliation", "POST", body, true, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString(ReconciliationAutoMatchResponse.serializer(), result.data)
                )
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /** POST /api/accounts/[id]/associate-statement — associate a statement with an account. */
    suspend fun associateStatement(
        accountId: String,
        statementId: String,
        txnId: String,
        description: String,
    ): APIResult<ActionResponse> {
        // statementId, txnId and description fill the three payload positions that
        // associateBankStatement fills with the summary's bank, accountLast4 and id.
        val body = apiClient.json.encodeToString(
            AssociateStatementPayload.serializer(),
            AssociateStatementPayload(statementId, txnId, description),
        )
        return when (val result = apiClient.executeRaw("/api/accounts/$accountId/associate-statement", "POST", body, true, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString(ActionResponse.serializer(), result.data)
                )
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * GET /api/accounts — the accounts list, optionally for one year.
     */
    suspend fun getAccounts(year: Int? = null): APIResult<AccountsListResponse> {
        // Example: year null reads /api/accounts, and year Y reads /api/accounts?year=Y.
        // listAccounts reads the unfiltered path but decodes it as DirectPaymentAccountsResponse.
        val path = if (year != null) "/api/accounts?year=$year" else "/api/accounts"
        return when (val result = apiClient.executeRaw(path, "GET", null, true, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(AccountsListResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * GET /api/finance/summary?year= — the authoritative financial summary for a year.
     * Returns the typed response or an error.
     */
    suspend fun getFinanceSummary(year: Int): APIResult<AuthoritativeFinancialSummary> {
        // This reads /api/finance/summary. getFinanceStateSummary reads /api/finance-state/summary
        // into FinanceSummaryResponse, so the two year summaries come from different endpoints.
        val path = "/api/finance/summary?year=$year"
        return when (val result = apiClient.executeRaw(path, "GET", null, true, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString(AuthoritativeFinancialSummary.serializer(), result.data)
                )
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /** GET /api/direct-payments/templates — recurring payment templates. */
    suspend fun getRecurringPaymentTemplates(): APIResult<RecurringPaymentTemplatesResponse> {
        // updateRecurringTemplate, generateRecurringTemplate and createRecurringTemplate act on
        // entries below this same templates path.
        return when (val result = apiClient.executeRaw("/api/direct-payments/templates", "GET", null, true, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString(RecurringPaymentTemplatesResponse.serializer(), result.data)
                )
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }


    /**
     * GET /api/approvals/reroute?type=…&id=… — reroute preview for an approval item.
     */
    suspend fun fetchReroutePreview(type: String, id: String): APIResult<com.melvaza.churchos.finance.model.ReroutePreview> {
        // Both type and id are URL-encoded for the query. rerouteApproval POSTs a ReroutePayload
        // to the same path to apply a reroute.
        val path =
            "/api/approvals/reroute?type=${
                java.net.URLEncoder.encode(
                    type,
                    "UTF-8"
                )
            }&id=${java.net.URLEncoder.encode(id, "UTF-8")}"
        // headers is left at executeRaw's default here, as in several of the calls that follow.
        return when (val r = apiClient.executeRaw(path, "GET", null, true)) {

            is APIResult.Success -> try {
                val parsed =
                    apiClient.json.decodeFromString(com.melvaza.churchos.finance.model.ReroutePreview.serializer(), r.data)
                APIResult.Success(parsed)
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun saveWeeklyReport(row: WeeklyReportRow): APIResult<WeeklyReportSaveResponse> {
        // The whole row is encoded and posted. correctWeeklyReport posts the same row plus a
        // correctionReason key to the same path and decodes the same WeeklyReportSaveResponse.
        val body = apiClient.json.encodeToString(WeeklyReportRow.serializer(), row)
        return when (val resultAPI =
            apiClient.executeRaw("/api/finance-state/weekly-report", "POST", body, true)) {

            is APIResult.Success -> try {
                val parsed = apiClient.json.decodeFromString<WeeklyReportSaveResponse>(resultAPI.data)
                APIResult.Success(parsed)
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> resultAPI
            is APIResult.NetworkError -> resultAPI
            is APIResult.Unauthorized -> resultAPI
        }
    }

    /** POST /api/payroll/calculate-statutory — statutory calculation for the given payload. */
    suspend fun calculateStatutory(payload: CalculateStatutoryPayload): APIResult<CalculateStatutoryResponse> {
        // Posts the statutory calculation input and decodes CalculateStatutoryResponse.
        // authenticated is passed by position as true.
        val body = apiClient.json.encodeToString(CalculateStatutoryPayload.serializer(), payload)
        return when (
            val resultAPI =
                apiClient.executeRaw("/api/payroll/calculate-statutory", "POST", body, true)
        ) {
            is APIResult.Success -> try {
                val parsed =
                    apiClient.json.decodeFromString<CalculateStatutoryResponse>(resultAPI.data)
                APIResult.Success(parsed)
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }

            is APIResult.Error -> resultAPI
            is APIResult.NetworkError -> resultAPI
            is APIResult.Unauthorized -> resultAPI
        }
    }

    /**
     * GET /api/finance/bank-lines/history?transactionId=…&statementId=… — history of a bank line.
     * statementId is optional and left out when null or blank.
     */
    suspend fun fetchBankLineHistory(transactionId: String, statementId: String?): APIResult<LineHistoryResponse> {
        // Example: transactionId "t 1" and statementId "s1" give
        // ?transactionId=t+1&statementId=s1, because each value is form-encoded separately before
        // joining.
        val params =
            mutableListOf<String>().apply {
                add("transactionId=${java.net.URLEncoder.encode(transactionId, "UTF-8")}")
                if (!statementId.isNullOrBlank()) add("statementId=${java.net.URLEncoder.encode(statementId, "UTF-8")}")
            }
        val path = "/api/finance/bank-lines/history?${params.joinToString("&")}"
        return when (val r = apiClient.executeRaw(path, "GET", null, true)) {

            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(LineHistoryResponse.serializer(), r.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * GET /api/stewardship/batches — up to 100 stewardship batches.
     */
    suspend fun fetchStewardshipBatches(): APIResult<List<StewardshipBatch>> {
        val path = "/api/stewardship/batches?limit=100"
        return when (val r = apiClient.executeRaw(path, "GET", null, true)) {

            is APIResult.Success -> try {
                // The reply is a bare JSON array, decoded with ListSerializer of the item
                // serializer rather than a wrapper model. fetchStewardshipCampaigns decodes its
                // list the same way.
                APIResult.Success(apiClient.json.decodeFromString(ListSerializer(StewardshipBatch.serializer()), r.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * Saves the weekly report row with an added correctionReason field.
     */
    suspend fun correctWeeklyReport(
        row: WeeklyReportRow,
        correctionReason: String
    ): APIResult<WeeklyReportSaveResponse> {
        // encodeToJsonElement turns the row into a JSON tree so that its keys can be copied into a
        // new object. The cast assumes the row encodes to an object, and it sits outside the try.
        val jsonElement = apiClient.json.encodeToJsonElement(WeeklyReportRow.serializer(), row)
        val jsonObj =
            kotlinx.serialization.json.buildJsonObject {
                (jsonElement as JsonObject).forEach { (k, v) -> put(k, v) }
                // correctionReason is put after the copied keys, so if the row ever carries its
                // own correctionReason key, this value replaces it.
                put(
                    "correctionReason",
                    kotlinx.serialization.json.JsonPrimitive(
                        correctionReason
                    )
                )
            }
        // The body is the printed kotlinx object, sent to the same path as saveWeeklyReport.
        val body = jsonObj.toString()
        return when (val result = apiClient.executeRaw("/api/finance-state/weekly-report", "POST", body, true)) {

            is APIResult.Success -> try {
                val parsed = apiClient.json.decodeFromString<WeeklyReportSaveResponse>(result.data)
                APIResult.Success(parsed)
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /** POST /api/claims/{id}/cancel — cancels a claim. */
    suspend fun cancelClaim(claimId: String): APIResult<ActionResponse> {
        // Posts the literal "{}" to the claim's cancel path. cancelDirectPayment, cancelPettyCash
        // and cancelDepartmentFundWithdrawal follow the same pattern on their own paths.
        val path = "/api/claims/$claimId/cancel"
        return when (val r = apiClient.executeRaw(path, "POST", "{}", true)) {

            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), r.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * GET /api/finance/bank-lines/review?year=… — bank-line review for one year.
     */
    suspend fun fetchBankReview(year: Int): APIResult<BankReviewResponse> {
        // Reads the bank lines for one year; keepBankReviewLines and decideBankReview post
        // decisions about those lines.
        val path = "/api/finance/bank-lines/review?year=$year"
        return when (val r = apiClient.executeRaw(path, "GET", null, true)) {

            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(BankReviewResponse.serializer(), r.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /** GET /api/stewardship/campaigns — the stewardship campaigns, without a limit parameter. */
    suspend fun fetchStewardshipCampaigns(): APIResult<List<StewardshipCampaignRow>> {
        // This reads every campaign the server returns for this path, with no limit parameter,
        // unlike fetchStewardshipBatches.
        val path = "/api/stewardship/campaigns"
        return when (val r = apiClient.executeRaw(path, "GET", null, true)) {

            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ListSerializer(StewardshipCampaignRow.serializer()), r.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /** GET /api/members/signer-search with scope=all. A query shorter than 2 characters after
     *  trimming returns an empty list without a request; failures also yield an empty list. */
    suspend fun searchSigners(query: String): List<com.melvaza.churchos.finance.model.WeeklySignerRow> {
        // Trimming happens before both the length check and encoding. "  a " counts as one
        // character and sends nothing, while " ab " searches for "ab".
        val q = query.trim()
        if (q.length < 2) return emptyList()
        val path =
            "/api/members/signer-search?q=${
                java.net.URLEncoder.encode(
                    q,
                    "UTF-8"
                )
            }&scope=all"
        val result: APIResult<WeeklySignerSearchResponse> = when (val r = apiClient.executeRaw(path, "GET", null, true)) {

            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString(
                        WeeklySignerSearchResponse.serializer(),
                        r.data
                    )
                )
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
        // A decoded reply whose members is null also ends as an empty list.
        return (result as? APIResult.Success)?.data?.members ?: emptyList()
    }

    /**
     * Submits a claim with the duplicate-check flag always set to true. When isClaimReceipts is
     * set, the claim-receipts feature is added first, and DuplicateCheckHeader.with then adds its
     * flag to that map.
     */
    suspend fun submitClaim(payload: ClaimSubmitPayload, isClaimReceipts: Boolean = false): APIResult<CreatedClaimResponse> {
        val requestJson = apiClient.json.encodeToString(payload)
        var headers: Map<String, String> = emptyMap()
        if (isClaimReceipts) headers = RRFeatureHeaders.withFeature(headers, "claim-receipts")
        headers = DuplicateCheckHeader.with(headers, true)
        // Here the headers built above go out with the POST, rather than the empty map most calls
        // pass.
        return when (val result = apiClient.executeRaw("/api/claims", method = "POST", jsonBody = requestJson, authenticated = true, headers = headers)) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString<CreatedClaimResponse>(result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun submitDirectPayment(id: String): APIResult<ActionResponse> {
        // Submits a saved direct payment with a PATCH whose fixed body is {"action":"submit"}.
        // updateDirectPayment PATCHes the same path with the full payload.
        return when (val result = apiClient.executeRaw("/api/direct-payments/$id", method = "PATCH", jsonBody = """{"action":"submit"}""", authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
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
     * Sends the whole DirectPaymentPayload in a PATCH on the payment's id path.
     * createDirectPayment posts the same payload type to the collection.
     */
    suspend fun updateDirectPayment(id: String, payload: DirectPaymentPayload): APIResult<ActionResponse> {
        val requestJson = apiClient.json.encodeToString(payload)
        return when (val result = apiClient.executeRaw("/api/direct-payments/$id", method = "PATCH", jsonBody = requestJson, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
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
     * This overload sends a full RecurringTemplatePayload. The overload further down sends only a
     * RecurringTemplateAction to the same path.
     */
    suspend fun updateRecurringTemplate(id: String, payload: RecurringTemplatePayload): APIResult<ActionResponse> {
        val requestJson = apiClient.json.encodeToString(payload)
        return when (val result = apiClient.executeRaw("/api/direct-payments/templates/$id", method = "PATCH", jsonBody = requestJson, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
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
     * Posts a PettyCashSubmitPayload to /api/petty-cash. createPettyCash posts a different payload
     * type there, and updatePettyCash PATCHes the id path with this one.
     */
    suspend fun submitPettyCash(payload: PettyCashSubmitPayload): APIResult<CreatedPettyCashResponse> {
        val requestJson = apiClient.json.encodeToString(payload)
        return when (val result = apiClient.executeRaw("/api/petty-cash", method = "POST", jsonBody = requestJson, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString<CreatedPettyCashResponse>(result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun updateDepartmentFundWithdrawal(id: String, payload: WithdrawalSubmitPayload): APIResult<CreatedWithdrawalResponse> {
        // The body comes from the payload's toRequestJson with the client's Json, the same encoder
        // submitWithdrawal uses. It goes out as a PATCH on the withdrawal's id path without the
        // duplicate-check header.
        return when (val result = apiClient.executeRaw("/api/department-fund-withdrawals/$id", method = "PATCH", jsonBody = payload.toRequestJson(apiClient.json), authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString<CreatedWithdrawalResponse>(result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun fetchClaimBudgetLines(organizationUnitId: String, month: String? = null, forClaim: Boolean = false): APIResult<ClaimBudgetLinesResponse> {
        // Example: unit "u1", month "m" and forClaim true build
        // /api/claims/budget-lines?organizationUnitId=u1&month=m&for=claim. month null and
        // forClaim false leave only the encoded unit.
        val url = buildString {
            append("/api/claims/budget-lines")
            append("?organizationUnitId=").append(URLEncoder.encode(organizationUnitId, "UTF-8"))
            if (month != null) {
                append("&month=").append(URLEncoder.encode(month, "UTF-8"))
            }
            if (forClaim) {
                append("&for=claim")
            }
        }
        return when (val result = apiClient.executeRaw(url, method = "GET", jsonBody = null, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString<ClaimBudgetLinesResponse>(result.data))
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
     * Reads the budget-lines path with no parameters, so no organization unit, month or claim
     * filter is sent.
     */
    suspend fun fetchAllClaimBudgetLines(): APIResult<ClaimBudgetLinesResponse> {
        return when (val result = apiClient.executeRaw("/api/claims/budget-lines", method = "GET", jsonBody = null, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString<ClaimBudgetLinesResponse>(result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun fetchStewardshipRecordsByBatch(batchId: String): APIResult<List<StewardshipRecord>> {
        // batchId is inserted unencoded, and the page size is fixed at 200 records. The reply is
        // decoded as a bare JSON array of StewardshipRecord.
        val url = "/api/stewardship/records?batchId=$batchId&limit=200"
        return when (val result = apiClient.executeRaw(url, method = "GET", jsonBody = null, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString<List<StewardshipRecord>>(result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun fetchStewardshipRecordsByYear(year: Int): APIResult<List<StewardshipRecord>> {
        // The year becomes an inclusive date range. Year Y asks for dateFrom=Y-01-01 and
        // dateTo=Y-12-31, and the fixed limit caps the reply at 200 records.
        val url = "/api/stewardship/records?dateFrom=$year-01-01&dateTo=$year-12-31&limit=200"
        return when (val result = apiClient.executeRaw(url, method = "GET", jsonBody = null, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString<List<StewardshipRecord>>(result.data))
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
     * Short alias for the client's Json instance. The calls below that write json use the same
     * serializer settings as those that write apiClient.json.
     */
    private val json: Json get() = apiClient.json


    suspend fun getStewardshipSummary(year: Int): APIResult<StewardshipSummaryResponse> {
        // Only the path is passed, so the method, body, authentication flag and headers all take
        // executeRaw's defaults.
        return when (val result = apiClient.executeRaw(path = "/api/stewardship/summary?year=$year")) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(json.decodeFromString<StewardshipSummaryResponse>(result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun getStewardshipStatement(year: Int, query: String): APIResult<StewardshipStatementResponse> {
        // query is inserted as is before &year=, so the caller must pass an already-encoded query
        // string. An empty query gives ?&year=Y.
        return when (val result = apiClient.executeRaw(path = "/api/stewardship/statements?$query&year=$year")) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(json.decodeFromString<StewardshipStatementResponse>(result.data))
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
     * Reads /api/finance-state/summary for one year into FinanceSummaryResponse. This is a
     * different endpoint and model from getFinanceSummary.
     */
    suspend fun getFinanceStateSummary(year: Int): APIResult<FinanceSummaryResponse> {
        return when (val result = apiClient.executeRaw(path = "/api/finance-state/summary?year=$year")) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(json.decodeFromString<FinanceSummaryResponse>(result.data))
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
     * Claim-form rows built from the org units and the member's claimable units,
     * for the current year. Returns null when the org units can't be loaded.
     */
    suspend fun getClaimFormUnits(
        jamaatDepartmentId: String,
        categoryId: String
    ): List<FinanceOrgUnit>? {
        // Org units are required: any failure there returns null before claimable units are
        // fetched.
        val units = (getOrgUnits() as? APIResult.Success)?.data?.units ?: return null
        // Claimable units are optional: a failure passes null on to claimFormUnits instead of
        // ending the call.
        val claimable = (getClaimableUnits() as? APIResult.Success)?.data
        // The year comes from LocalDate.now() on the device's default clock and zone, so the
        // device date decides which year's rows are built.
        return claimFormUnits(units, claimable, jamaatDepartmentId, categoryId, LocalDate.now().year)
    }

    /** True when the church's finance settings declare
     *  `financeRules.budgetSource == "pdf"`. Defaults to false when the
     *  settings can't be fetched or read. */
    suspend fun isPdfBudgetSource(): Boolean {
        // Any non-success from the settings request gives false before any parsing.
        val result = (apiClient.executeRaw(path = "/api/church/finance-settings")
            as? APIResult.Success)?.data ?: return false
        return runCatching {
            val root = JSONObject(result)
            val rules = root.optJSONObject("financeRules")
            // optString returns empty text when budgetSource is absent, and a null rules object
            // makes the comparison false. Only the exact lowercase value "pdf" returns true, and
            // runCatching turns a body that is not JSON into false.
            rules?.optString("budgetSource") == "pdf"
        }.getOrDefault(false)
    }

    /**
     * Asks the server whether a claim with this amount and these dates may be a duplicate. The
     * amount, dates and optional claim id are all sent as form-encoded query parameters.
     */
    suspend fun checkDuplicateClaim(
        amount: Double,
        dates: ArrayList<String>,
        claimId: String? = null
    ): APIResult<ClaimDuplicateCheckResponse> {
        val params = buildList {
            // Locale.US fixes a dot as the decimal separator and two decimals, so 50.0 is sent as
            // 50.00 and 7.005 is rounded by the formatter.
            add("amount=${encode(String.format(Locale.US, "%.2f", amount))}")
            // Dates are de-duplicated and sorted before joining, so the same set gives the same
            // query in any order. For example, [d2, d1, d2] becomes d1,d2, and the comma is then
            // encoded as %2C.
            add("dates=${encode(dates.distinct().sorted().joinToString(","))}")
            // Passing claimId adds excludeId with the encoded id; with null no exclusion is sent.
            if (claimId != null) add("excludeId=${encode(claimId)}")
        }
        return when (val result = apiClient.executeRaw(path = "/api/claims/duplicate-check?${params.joinToString("&")}")) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(json.decodeFromString<ClaimDuplicateCheckResponse>(result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun submitWithdrawal(payload: WithdrawalSubmitPayload): APIResult<CreatedWithdrawalResponse> {
        // The body comes from the payload's own toRequestJson with this class's Json, as in
        // updateDepartmentFundWithdrawal.
        val requestJson = payload.toRequestJson(json)
        // Only non-draft submissions carry the duplicate-check flag.
        val confirmed = payload.draft != true
        // Example: draft true gives a false flag; draft false or null gives true.
        val headers = DuplicateCheckHeader.with(emptyMap(), confirmed)
        return when (val result = apiClient.executeRaw(
            path = "/api/department-fund-withdrawals",
            method = "POST",
            jsonBody = requestJson,
            headers = headers
        )) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(json.decodeFromString<CreatedWithdrawalResponse>(result.data))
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
     * Reads one claim by id, which goes into the path as given, and decodes ClaimDetailResponse.
     */
    suspend fun getClaim(id: String): APIResult<ClaimDetailResponse> {
        return when (val result = apiClient.executeRaw(path = "/api/claims/$id")) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(json.decodeFromString<ClaimDetailResponse>(result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun submitWithdrawalDraft(action: String, payload: WithdrawalDraftSubmitPayload): APIResult<com.melvaza.churchos.finance.model.ActionResponse> {
        // action is used as the path segment between /department-fund-withdrawals/ and /submit.
        // The duplicate-check flag sent below is always true.
        val endpoint = "/api/department-fund-withdrawals/$action/submit"
        val body = json.encodeToString(WithdrawalDraftSubmitPayload.serializer(), payload)
        return when (val result = apiClient.executeRaw(
            path = endpoint,
            method = "POST",
            jsonBody = body,
            headers = DuplicateCheckHeader.with(emptyMap(), true)
        )) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(json.decodeFromString<com.melvaza.churchos.finance.model.ActionResponse>(result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun submitWrongTransfer(id: String?, payload: WrongTransferPayload): APIResult<WrongTransferItemResponse> {
        // id null posts to the collection; a non-null id posts to that transfer's own path. Both
        // branches use POST and the same WrongTransferPayload.
        val endpoint = if (id == null) "/api/finance/wrong-transfers" else "/api/finance/wrong-transfers/$id"
        val body = json.encodeToString(WrongTransferPayload.serializer(), payload)
        return when (val result = apiClient.executeRaw(
            path = endpoint,
            method = "POST",
            jsonBody = body
        )) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(json.decodeFromString<WrongTransferItemResponse>(result.data))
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
     * Form-encodes a query value as UTF-8, so spaces become + and commas become %2C.
     * checkDuplicateClaim uses it for every parameter.
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")


    /**
     * Runs a raw request and decodes a successful body with [responseSerializer].
     * A body that fails to decode becomes a generic error; other results pass through unchanged.
     */
    private suspend fun <T> requestDeserializing(
        path: String,
        method: String,
        jsonBody: String? = null,
        requiresAuth: Boolean = true,
        responseSerializer: KSerializer<T>
    ): APIResult<T> {
        // requiresAuth is passed as executeRaw's fourth positional argument, the place other calls
        // fill with true.
        val result = apiClient.executeRaw(
            path,
            method,
            jsonBody,
            requiresAuth,
            headers = emptyMap()
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(responseSerializer, result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Clears the signatures of one section of one week. weekKey and section go in the body, and
     * the reply is the same save response the weekly report writes return.
     */
    suspend fun clearWeeklyReportSignatures(weekKey: String, section: String): APIResult<WeeklyReportSaveResponse> {
        return requestDeserializing(
            path = "/api/finance-state/weekly-report/clear-signatures",
            method = "POST",
            jsonBody = apiClient.json.encodeToString(WeeklyReportClearSignaturesPayload.serializer(), WeeklyReportClearSignaturesPayload(weekKey, section)),
            requiresAuth = true,
            responseSerializer = WeeklyReportSaveResponse.serializer()
        )
    }

    /**
     * getClaimFormUnits uses this list as an optional input and builds rows without it when this
     * call fails.
     */
    suspend fun getClaimableUnits(): APIResult<ClaimableUnitsResponse> {
        return requestDeserializing(
            path = "/api/claims/claimable-units", method = "GET", responseSerializer = ClaimableUnitsResponse.serializer()
        )
    }

    /**
     * Adds unmatched=1 to the budget path that getBudget and getBudgetLineDetail also read, and
     * decodes UnmatchedBudgetResponse.
     */
    suspend fun getUnmatchedBudget(year: Int): APIResult<UnmatchedBudgetResponse> {
        return requestDeserializing(path = "/api/finance-state/budget?year=$year&unmatched=1", method = "GET", responseSerializer = UnmatchedBudgetResponse.serializer())
    }

    suspend fun getDirectPaymentSuggest(payee: String, account: String?): APIResult<DirectPaymentSuggestResponse> {
        val payeeEncoded = URLEncoder.encode(payee, "UTF-8")
        // account is added only when non-blank. For example, account "" or "  " gives ?payee=...
        // with no account parameter, while payee is always encoded and sent.
        val accountParam = account?.takeIf { it.isNotBlank() }?.let { "&account=${URLEncoder.encode(it, "UTF-8")}" } ?: ""
        return requestDeserializing(
            path = "/api/direct-payments/suggest?payee=$payeeEncoded$accountParam",
            method = "GET",
            responseSerializer = DirectPaymentSuggestResponse.serializer()
        )
    }

    /**
     * ministryId goes into the path as given, and the fund balance is decoded as
     * DepartmentFundBalanceResponse.
     */
    suspend fun getDepartmentFundBalance(ministryId: String): APIResult<DepartmentFundBalanceResponse> {
        return requestDeserializing(
            path = "/api/ministry/$ministryId/department-account/fund",
            method = "GET",
            responseSerializer = DepartmentFundBalanceResponse.serializer()
        )
    }

    /**
     * One of the POSTs on the shared reconciliation path, told apart only by its
     * ReconciliationCompletePayload body.
     */
    suspend fun completeReconciliation(payload: ReconciliationCompletePayload): APIResult<ReconciliationSessionOnlyResponse> {
        return requestDeserializing(
            path = "/api/finance/reconciliation",
            method = "POST",
            jsonBody = apiClient.json.encodeToString(ReconciliationCompletePayload.serializer(), payload),
            responseSerializer = ReconciliationSessionOnlyResponse.serializer()
        )
    }

    /**
     * Lists the caller's claims from /api/claims. getClaims reads the finance-side claim list with
     * tab and filter parameters.
     */
    suspend fun getMyClaims(): APIResult<MyClaimsResponse> {
        return requestDeserializing(
            path = "/api/claims", method = "GET", responseSerializer = MyClaimsResponse.serializer()
        )
    }

    /**
     * Reads the weekly match list; recheckWeeklyMatch posts to the neighbouring recheck path.
     */
    suspend fun getWeeklyMatch(): APIResult<WeeklyMatchResponse> {
        return requestDeserializing(path = "/api/finance/weekly-match", method = "GET", responseSerializer = WeeklyMatchResponse.serializer())
    }

    /**
     * Posts a transfer between accounts to /api/accounts/transfers and decodes
     * TransferAccountsResponse.
     */
    suspend fun transferAccounts(payload: TransferAccountsPayload): APIResult<TransferAccountsResponse> {
        return requestDeserializing(path = "/api/accounts/transfers", method = "POST", jsonBody = apiClient.json.encodeToString(TransferAccountsPayload.serializer(), payload), responseSerializer = TransferAccountsResponse.serializer())
    }

    /**
     * Another POST on the shared reconciliation path, told apart by its
     * ReconciliationConfirmPayload body.
     */
    suspend fun confirmReconciliation(payload: ReconciliationConfirmPayload): APIResult<ReconciliationConfirmResponse> {
        return requestDeserializing(
            path = "/api/finance/reconciliation",
            method = "POST",
            jsonBody = apiClient.json.encodeToString(ReconciliationConfirmPayload.serializer(), payload),
            responseSerializer = ReconciliationConfirmResponse.serializer()
        )
    }

    /**
     * Reads the weekly reports for one year; saveWeeklyReport and correctWeeklyReport post rows to
     * the same base path.
     */
    suspend fun getWeeklyReport(year: Int): APIResult<WeeklyReportListResponse> {
        return requestDeserializing(path = "/api/finance-state/weekly-report?year=$year", method = "GET", responseSerializer = WeeklyReportListResponse.serializer())
    }


    suspend fun undoPaymentVoucher(voucherId: String, reason: String): APIResult<PaymentVoucherUndoResponse> {
        // The voucher id is URL-encoded and the reason trimmed, as in voidPaymentVoucher, but the
        // action here is undo-payment.
        val path = "/api/payment-vouchers/${URLEncoder.encode(voucherId, "UTF-8")}/undo-payment"
        val body = apiClient.json.encodeToString(
            PaymentVoucherUndoPayload.serializer(),
            PaymentVoucherUndoPayload(reason = reason.trim())
        )
        return when (val r = apiClient.executeRaw(path, "POST", body, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(PaymentVoucherUndoResponse.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun confirmWithdrawalPayee(withdrawalId: String, payee: Triple<String, String, String>?): APIResult<ActionResponse> {
        val path = "/api/department-fund-withdrawals/$withdrawalId/payee"
        // payeeConfirmRequestJson builds the body from the optional triple, so what a null triple
        // sends is decided there.
        val body = payeeConfirmRequestJson(payee)
        return when (val r = apiClient.executeRaw(path, "POST", body, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), r.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun listWithdrawals(unitId: String): APIResult<WithdrawalListResponse> {
        // unitId is encoded for the query. The reply is the same list model as
        // listWithdrawalDrafts and getWithdrawalRequests.
        val path = "/api/department-fund-withdrawals" + "?unitId=" + URLEncoder.encode(unitId, "UTF-8")
        return when (val r = apiClient.executeRaw(path, "GET", null, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(
                    WithdrawalListResponse.serializer(), r.data)
                )
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun getWithdrawalCapabilities(
        unitId: String?
    ): APIResult<WithdrawalListCapabilities> {
        // Example: unitId null or blank asks for ?capabilities=1 only; unitId "u1" adds &unitId=u1
        // after it.
        val path = "/api/department-fund-withdrawals?capabilities=1" +
            (if (unitId.isNullOrBlank()) "" else "&unitId=" +
                URLEncoder.encode(unitId, "UTF-8"))
        return when (val r = apiClient.executeRaw(path, "GET", null, authenticated = true, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(
                    WithdrawalListCapabilities.serializer(), r.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun unlockPeriod(periodId: String): APIResult<PeriodActionResponse> {
        // Unlocking sends the period id in the body of a DELETE on the same path that lockPeriod
        // POSTs to.
        val body = apiClient.json.encodeToString(
            UnlockPeriodPayload.serializer(), UnlockPeriodPayload(periodId)
        )
        return when (val r = apiClient.executeRaw("/api/finance-state/periods", "DELETE", body, authenticated = true, headers = emptyMap())) {
            is APIResult.Success ->
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(PeriodActionResponse.serializer(), r.data)
                    )
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun copyBudgetLinesForward(fromYear: Int, toYear: Int): APIResult<ActionResponse> {
        // The body is built with org.json and holds the two years. They are not checked against
        // each other here, so order and range are left to the server.
        val body = JSONObject()
            .put("fromYear", fromYear)
            .put("toYear", toYear)
            .toString()

        return when (
            val response = apiClient.executeRaw(
                path = "/api/budget-lines/copy-forward",
                method = "POST",
                jsonBody = body,
                authenticated = true,
                headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString(
                        ActionResponse.serializer(),
                        response.data
                    )
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> response
            is APIResult.NetworkError -> response
            is APIResult.Unauthorized -> response
        }
    }

    /**
     * Reads one direct payment by id, which goes into the path as given, and decodes
     * DirectPaymentDetail.
     */
    suspend fun getDirectPayment(paymentId: String): APIResult<DirectPaymentDetail> {
        val path = "/api/direct-payments/$paymentId"
        return when (val r = apiClient.executeRaw(path, "GET", null, authenticated = true, headers = emptyMap())) {
            is APIResult.Success ->
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(DirectPaymentDetail.serializer(), r.data)
                    )
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * Reads one department fund withdrawal by id into WithdrawalDetailResponse. withdrawalId goes
     * into the path as given.
     */
    suspend fun getWithdrawal(withdrawalId: String): APIResult<WithdrawalDetailResponse> {
        val path = "/api/department-fund-withdrawals/$withdrawalId"
        return when (val r = apiClient.executeRaw(path, "GET", null, authenticated = true, headers = emptyMap())) {
            is APIResult.Success ->
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(WithdrawalDetailResponse.serializer(), r.data)
                    )
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * A POST on the shared reconciliation path, told apart by its ReconciliationUnmatchPayload
     * body, that decodes ReconciliationSuccessResponse.
     */
    suspend fun unmatchReconciliation(
        payload: ReconciliationUnmatchPayload
    ): APIResult<ReconciliationSuccessResponse> {
        val body = apiClient.json.encodeToString(ReconciliationUnmatchPayload.serializer(), payload)
        return when (val r = apiClient.executeRaw("/api/finance/reconciliation", "POST", body, authenticated = true, headers = emptyMap())) {
            is APIResult.Success ->
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(ReconciliationSuccessResponse.serializer(), r.data)
                    )
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun updateWithdrawalPayeeName(withdrawalId: String, payeeName: String, payeeReference: String): APIResult<ActionResponse> {
        val path = "/api/department-fund-withdrawals/$withdrawalId/payee-name"
        // Both fields are trimmed, and payeeReference fills the payload's reason property.
        val body = apiClient.json.encodeToString(
            WithdrawalPayeeNamePayload.serializer(),
            WithdrawalPayeeNamePayload(name = payeeName.trim(), reason = payeeReference.trim())
        )
        return when (val r = apiClient.executeRaw(path, "POST", body, authenticated = true, headers = emptyMap())) {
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
    }

    // Suspending calls that list accounts, withdrawal drafts, payees and direct payments,
    // that create, edit and update accounts and budget lines, and that query finance activity.


    suspend fun listAccounts(): APIResult<DirectPaymentAccountsResponse> {
        // Reads the plain /api/accounts path as DirectPaymentAccountsResponse, while getAccounts
        // decodes the same path as AccountsListResponse.
        val result = apiClient.executeRaw("/api/accounts", "GET", null, true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(DirectPaymentAccountsResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun editAccount(id: String, payload: EditAccountPayload): APIResult<ActionResponse> {
        // The fourth argument, true, is positional after named ones. Kotlin accepts this only
        // because every named argument before it sits at its own position.
        val result = apiClient.executeRaw(
            path = "/api/accounts/$id",
            method = "PATCH",
            jsonBody = json.encodeToString(EditAccountPayload.serializer(), payload),
            true,
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(ActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Creates an account and decodes CreatedAccountResponse; editAccount PATCHes the new account's
     * id path afterwards.
     */
    suspend fun createAccount(payload: CreateAccountPayload): APIResult<CreatedAccountResponse> {
        val result = apiClient.executeRaw(
            path = "/api/accounts",
            method = "POST",
            jsonBody = json.encodeToString(CreateAccountPayload.serializer(), payload),
            true,
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(CreatedAccountResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun listDirectPayments(status: String? = null): APIResult<DirectPaymentListResponse> {
        // status null reads every payment. Any non-null status, even empty text, is encoded and
        // added as ?status=.
        val path = if (status == null) {
            "/api/direct-payments"
        } else {
            "/api/direct-payments?status=${URLEncoder.encode(status, "UTF-8")}"
        }
        val result = apiClient.executeRaw(path, "GET", null, true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(DirectPaymentListResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun getPayeeDetails(organizationUnitId: String, payeeMemberId: String? = null): APIResult<PayeeDetailsResponse> {
        // payeeMemberId, when given, becomes an encoded &payeeMemberId=...; otherwise orEmpty adds
        // nothing after the unit.
        val optional = payeeMemberId?.let { "&payeeMemberId=${URLEncoder.encode(it, "UTF-8")}" }.orEmpty()
        val path = "/api/department-fund-withdrawals/payee-details?organizationUnitId=" +
            "${URLEncoder.encode(organizationUnitId, "UTF-8")}$optional"
        val result = apiClient.executeRaw(path, "GET", null, true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(PayeeDetailsResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * PATCHes one budget line by id with UpdateBudgetLinePayload and returns the generic
     * ActionResponse.
     */
    suspend fun updateBudgetLine(id: String, payload: UpdateBudgetLinePayload): APIResult<ActionResponse> {
        val result = apiClient.executeRaw(
            path = "/api/budget-lines/$id",
            method = "PATCH",
            jsonBody = json.encodeToString(UpdateBudgetLinePayload.serializer(), payload),
            true,
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(ActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Creates a budget line and decodes CreatedBudgetLineResponse; getBudgetLines reads the lines
     * back by year.
     */
    suspend fun createBudgetLine(payload: CreateBudgetLinePayload): APIResult<CreatedBudgetLineResponse> {
        val result = apiClient.executeRaw(
            path = "/api/budget-lines",
            method = "POST",
            jsonBody = json.encodeToString(CreateBudgetLinePayload.serializer(), payload),
            true,
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(CreatedBudgetLineResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun getFinanceActivity(
        year: Int,
        kind: String,
        groupBy: String,
        month: String?,
        category: String?,
        budgetCode: String?,
        accountId: String?,
    ): APIResult<FinanceActivityResponse> {
        // kind and groupBy are inserted unencoded and always present; the four optional filters
        // are added encoded, only when non-blank. Example: category "Food & Drink" becomes
        // category=Food+%26+Drink.
        var query = "kind=$kind&year=$year&groupBy=$groupBy"
        if (!month.isNullOrBlank()) query += "&month=${URLEncoder.encode(month, "UTF-8")}"
        if (!category.isNullOrBlank()) query += "&category=${URLEncoder.encode(category, "UTF-8")}"
        if (!budgetCode.isNullOrBlank()) query += "&budgetCode=${URLEncoder.encode(budgetCode, "UTF-8")}"
        if (!accountId.isNullOrBlank()) query += "&accountId=${URLEncoder.encode(accountId, "UTF-8")}"
        val result = apiClient.executeRaw("/api/finance/activity?$query", "GET", null, true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(FinanceActivityResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Lists the payees available for one organization unit, with its id encoded for the query.
     */
    suspend fun listWithdrawalPayees(organizationUnitId: String): APIResult<WithdrawalPayeesResponse> {
        val path = "/api/department-fund-withdrawals/payees" +
            "?organizationUnitId=${URLEncoder.encode(organizationUnitId, "UTF-8")}"
        val result = apiClient.executeRaw(path, "GET", null, true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(WithdrawalPayeesResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * drafts=1 asks the withdrawal list for drafts and decodes the same WithdrawalListResponse as
     * the other withdrawal lists.
     */
    suspend fun listWithdrawalDrafts(): APIResult<WithdrawalListResponse> {
        val result = apiClient.executeRaw("/api/department-fund-withdrawals?drafts=1", "GET", null, true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(WithdrawalListResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }


    // Suspend calls that send finance requests through the API client and decode their responses.
    suspend fun getFinanceReports(month: String? = null, q: String = "", viewMemberId: String? = null): APIResult<FinanceReportListResponse> {
        // Each filter is added only when present: month and viewMemberId when non-null, and q when
        // not blank, trimmed before encoding.
        val params = buildList {
            month?.let { add("month=${URLEncoder.encode(it, "UTF-8")}") }
            q.takeIf { it.isNotBlank() }?.let { add("q=${URLEncoder.encode(it.trim(), "UTF-8")}") }
            viewMemberId?.let { add("viewMemberId=${URLEncoder.encode(it, "UTF-8")}") }
        }
        val qs = params.joinToString("&")
        // Decoding and error mapping happen inside the client's request function, not in this
        // class.
        return apiClient.request("/api/finance/meeting-reports?$qs", "GET")
    }

    /**
     * Lists the withdrawal units for one source, with source encoded for the query.
     */
    suspend fun getWithdrawalUnits(source: String): APIResult<WithdrawalUnitsResponse> =
        apiClient.request(
            "/api/department-fund-withdrawals/units?source=${URLEncoder.encode(source, "UTF-8")}",
            "GET",
        )

    suspend fun getClaims(
        tab: String,
        q: String = "",
        month: String? = null,
        unitId: String? = null,
    ): APIResult<FinanceClaimsResponse> {
        // tab is always first and required; unitId, q and month follow in that order when present.
        val params = buildList {
            add("tab=${URLEncoder.encode(tab, "UTF-8")}")
            unitId?.let { add("unitId=${URLEncoder.encode(it, "UTF-8")}") }
            if (q.isNotBlank()) {
                add("q=${URLEncoder.encode(q.trim(), "UTF-8")}")
            }
            month?.let { add("month=${URLEncoder.encode(it, "UTF-8")}") }
        }
        val qs = params.joinToString("&")
        return apiClient.request("/api/finance/claims?$qs", "GET")
    }

    /**
     * id is encoded for the path. bypassGivingTypeDuplicate adds allowGivingTypeDuplicate=1, and
     * the PATCH carries no body.
     */
    suspend fun approveClaim(id: String, bypassGivingTypeDuplicate: Boolean = false): APIResult<ActionResponse> {
        val key = URLEncoder.encode(id, "UTF-8")
        val q = if (bypassGivingTypeDuplicate) "?allowGivingTypeDuplicate=1" else ""
        return apiClient.request("/api/finance/claims/$key/approve$q", "PATCH")
    }

    suspend fun declineClaim(id: String, declineReason: String): APIResult<ActionResponse> {
        val key = URLEncoder.encode(id, "UTF-8")
        // This body is encoded with the default Json instance rather than apiClient.json, so
        // settings of the client's instance do not apply to it.
        val body = Json.encodeToString(ClaimDecisionPayload.serializer(), ClaimDecisionPayload(action = "decline", note = declineReason))
        return apiClient.request("/api/finance/claims/$key/decline", "PATCH", body)
    }

    /**
     * Posts a department fund withdrawal encoded with the default Json instance and decodes
     * CreatedClaimResponse.
     */
    suspend fun createDepartmentFundWithdrawal(
        body: CreateDepartmentFundWithdrawalPayload,
    ): APIResult<CreatedClaimResponse> =
        apiClient.request(
            "/api/department-fund-withdrawals",
            "POST",
            Json.encodeToString(CreateDepartmentFundWithdrawalPayload.serializer(), body),
        )

    // Lists every request when all is set, otherwise only the caller's own.
    suspend fun getWithdrawalRequests(all: Boolean): APIResult<WithdrawalListResponse> =
        apiClient.request(
            if (all) "/api/department-fund-withdrawals?all=1" else "/api/department-fund-withdrawals?mine=1",
            "GET",
        )

    suspend fun postWithdrawalDecision(id: String, decision: String): APIResult<ActionResponse> {
        val encodedId = URLEncoder.encode(id, "UTF-8")
        // Only action is set in the payload. decideWithdrawal fills the note, decider and notice
        // fields for its own decide path.
        val body = Json.encodeToString(WithdrawalDecidePayload.serializer(), WithdrawalDecidePayload(action = decision))
        return apiClient.request(
            "/api/department-fund-withdrawals/$encodedId/decision",
            "PATCH",
            body,
        )
    }

    /**
     * Reads the stewardship page data from /api/stewardship through the client's request function.
     */
    suspend fun getStewardship(): APIResult<StewardshipPageResponse> =
        apiClient.request("/api/stewardship", "GET")

    /**
     * The update calls from here to updateStewardshipExpenseCategories send a
     * StewardshipConfigUpdatePayload with a PATCH to their own config path. Some encode with the
     * default Json, the others with apiClient.json.
     */
    suspend fun updateStewardshipBudgets(body: StewardshipConfigUpdatePayload): APIResult<ActionResponse> =
        apiClient.request(
            "/api/stewardship/budgets",
            "PATCH",
            Json.encodeToString(StewardshipConfigUpdatePayload.serializer(), body),
        )

    suspend fun updateStewardshipFunds(body: StewardshipConfigUpdatePayload): APIResult<ActionResponse> =
        apiClient.request(
            "/api/stewardship/funds",
            "PATCH",
            apiClient.json.encodeToString(StewardshipConfigUpdatePayload.serializer(), body),
        )

    suspend fun updateGivingType(body: StewardshipConfigUpdatePayload): APIResult<ActionResponse> =
        apiClient.request(
            "/api/stewardship/giving-types",
            "PATCH",
            apiClient.json.encodeToString(StewardshipConfigUpdatePayload.serializer(), body),
        )

    suspend fun updateStewardshipIncomeBudgets(body: StewardshipConfigUpdatePayload): APIResult<ActionResponse> =
        apiClient.request(
            "/api/stewardship/income-budgets",
            "PATCH",
            Json.encodeToString(StewardshipConfigUpdatePayload.serializer(), body),
        )

    suspend fun updateStewardshipExpenseCategories(body: StewardshipConfigUpdatePayload): APIResult<ActionResponse> =
        apiClient.request(
            "/api/stewardship/expense-categories",
            "PATCH",
            Json.encodeToString(StewardshipConfigUpdatePayload.serializer(), body),
        )

    suspend fun postStewardshipConfig(
        configKind: String,
        name: String,
        confirmDuplicate: Boolean = false,
    ): APIResult<CreatedClaimResponse> {
        // configKind picks the path. Any kind that is not listed, including a misspelt one, goes
        // to /api/stewardship/records.
        val path = when (configKind) {
            "expenseCategory" -> "/api/stewardship/expense-categories"
            "incomeBudget" -> "/api/stewardship/income-budgets"
            "givingType" -> "/api/stewardship/giving-types"
            else -> "/api/stewardship/records"
        }
        // The name is trimmed. confirmDuplicate false becomes null through takeIf, so the payload
        // carries only true or null for it.
        val payload = StewardshipConfigCreatePayload(
            name = name.trim(),
            confirmDuplicate = confirmDuplicate.takeIf { it },
        )
        return apiClient.request(path, "POST", Json.encodeToString(StewardshipConfigCreatePayload.serializer(), payload))
    }

    /**
     * Creates a giving type by name, without the trimming or duplicate flag that
     * postStewardshipConfig applies for "givingType".
     */
    suspend fun createGivingType(name: String): APIResult<CreatedClaimResponse> =
        apiClient.request(
            "/api/stewardship/giving-types",
            "POST",
            apiClient.json.encodeToString(StewardshipConfigCreatePayload.serializer(), StewardshipConfigCreatePayload(name = name)),
        )

    /**
     * Reads the same payroll staff path as getPayrollStaff, through the client's request function.
     */
    suspend fun getFinancePayrollStaff(): APIResult<PayrollStaffResponse> =
        apiClient.request("/api/members/payroll-staff", "GET")

    /**
     * body.toJsonBody builds the request text, so the fields sent are decided by that function.
     */
    suspend fun patchPayrollStaff(body: PayrollStaffPatchPayload): APIResult<PayrollOkResponse> =
        apiClient.request(
            "/api/members/payroll-staff",
            "PATCH",
            body.toJsonBody(),
        )

    /**
     * Saves the staff dialog's fields for [member]. A personal field that is blank and that the
     * member had no value for is left out, so values hidden from this viewer are not cleared.
     */
    suspend fun updatePayrollStaff(
        member: PayrollStaffMember,
        isPayrollStaff: Boolean,
        position: String,
        idNumber: String,
        epfNumber: String,
        socsoNumber: String,
        bankName: String,
        bankAccount: String,
    ): APIResult<PayrollOkResponse> {
        // Example: idNumber "" with member.idNumber null gives null, while "" with a current value
        // gives "", which clears it. Any non-empty text is sent. The test is isEmpty, so spaces
        // count as a value.
        fun sent(value: String, current: String?) = value.takeUnless { it.isEmpty() && current == null }
        // position fills two consecutive payload positions; member.id and member.isStaff come
        // first, taken from the current record.
        return patchPayrollStaff(
            PayrollStaffPatchPayload(
                member.id, member.isStaff, isPayrollStaff, position, position,
                sent(idNumber, member.idNumber), sent(epfNumber, member.epfNumber),
                sent(socsoNumber, member.socsoNumber), sent(bankName, member.bankName),
                sent(bankAccount, member.bankAccount),
            ),
        )
    }

    /**
     * Lists payrolls through the client's request function; createPayroll posts to the same path.
     */
    suspend fun getPayrolls(): APIResult<PayrollListResponse> =
        apiClient.request("/api/payrolls", "GET")

    suspend fun createPayroll(payload: CreatePayrollPayload): APIResult<PayrollOkResponse> =
        apiClient.request(
            "/api/payrolls",
            "POST",
            Json.encodeToString(CreatePayrollPayload.serializer(), payload),
        )

    suspend fun getHeadcountEligibility(ids: List<String>): APIResult<HeadcountCheckResponse> {
        // Example: ids [a, "b c"] give ?ids=a,b+c. Each id is encoded, but the commas between them
        // are not, and an empty list sends no query.
        val q = if (ids.isEmpty()) "" else "?ids=${ids.joinToString(",") { URLEncoder.encode(it, "UTF-8") }}"
        return apiClient.request("/api/members/headcount-eligibility$q", "GET")
    }

    suspend fun getDirectPayments(): APIResult<DirectPaymentListResponse> =
        apiClient.request("/api/direct-payments", "GET")

    /**
     * Creates a direct payment and decodes DirectPaymentCreated, the same model
     * createRecurringTemplate decodes.
     */
    suspend fun createDirectPayment(body: DirectPaymentPayload): APIResult<DirectPaymentCreated> =
        apiClient.request(
            "/api/direct-payments",
            "POST",
            apiClient.json.encodeToString(DirectPaymentPayload.serializer(), body),
        )

    suspend fun getFinanceInbox(): APIResult<FinanceInboxSummaryResponse> =
        apiClient.request("/api/finance/inbox", "GET")

    suspend fun getSpecialDayRecords(): APIResult<SpecialDayRecordsResponse> =
        apiClient.request("/api/special-day/records", "GET")

    /**
     * Creates a meeting report; updateMeetingReport and postMeetingReportAction act on it later by
     * its id.
     */
    suspend fun createFinanceReport(body: FinanceReportPayload): APIResult<FinanceReportEnvelope> =
        apiClient.request(
            "/api/finance/meeting-reports",
            "POST",
            apiClient.json.encodeToString(FinanceReportPayload.serializer(), body),
        )

    suspend fun getOrgUnitsByTypes(vararg types: String): APIResult<FinanceOrgUnitsResponse> {
        // Each type is encoded, and the commas between them stay raw. With no types, the path ends
        // in ?types= with an empty value.
        val q = types.joinToString(",") { URLEncoder.encode(it, "UTF-8") }
        return apiClient.request("/api/org-units?types=$q", "GET")
    }

    /**
     * Reads the financial administration list; its elements stay untyped in an ArrayList.
     */
    suspend fun getFinancialAdministration(): APIResult<ArrayList<Object>> =
        apiClient.request("/api/org-units/financial-administration", "GET")

    /**
     * Loads one meeting report with its id URL-encoded; getReportList reads the unfiltered list.
     */
    suspend fun getReportDetail(reportId: String): APIResult<FinanceReportDetail> =
        when (val r = apiClient.executeRaw("/api/finance/meeting-reports/${URLEncoder.encode(reportId, "UTF-8")}", "GET", null, true)) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(FinanceReportDetail.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * Sends no all, mine, unitId or drafts flag, unlike the other withdrawal list calls.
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
     * PATCHes a pledge on the same path that createPledge POSTs to.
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

    /**
     * A POST on the shared reconciliation path, told apart by its ReconciliationCreatePayload
     * body; the new session comes back as ReconciliationSessionOnlyResponse.
     */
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

    /**
     * Reads the meetings list that meeting reports refer to.
     */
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

    /**
     * Reads one wrong transfer; id goes into the path as given, the same path updateWrongTransfer
     * posts to.
     */
    suspend fun getWrongTransfer(id: String): APIResult<WrongTransferDetailResponse> {
        return when (val result = apiClient.executeRaw("/api/finance/wrong-transfers/${id}", "GET", null, true)) {
            is APIResult.Success -> {
                try {
                    val parsed = apiClient.json.decodeFromString(
                        WrongTransferDetailResponse.serializer(),
                        result.data,
                    )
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
     * This overload targets account transactions. The earlier overload targets petty cash
     * transactions and puts fileName before the bytes.
     */
    suspend fun uploadTransactionAttachment(
        accountId: String,
        transactionId: String,
        fileBytes: ByteArray,
        fileName: String,
        contentType: String,
    ): APIResult<AttachmentUploadResponse> =
        when (val r = apiClient.uploadMultipartRaw("/api/accounts/$accountId/transactions/$transactionId/attachments", fileBytes, fileName, contentType, "file", fields = emptyMap())) {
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

    /**
     * Creates a recurring template with a POST to the templates path and decodes
     * DirectPaymentCreated.
     */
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

    /**
     * Reads every meeting report without the month, search or member filters that
     * getFinanceReports adds.
     */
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
     * all=1 asks for every wrong transfer rather than a narrower list.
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
     * Uploads a claim attachment, with kind as a form field; claimId goes into the path as given.
     */
    suspend fun uploadClaimAttachment(
        claimId: String,
        fileBytes: ByteArray,
        fileName: String,
        contentType: String,
        kind: String,
    ): APIResult<AttachmentUploadResponse> =
        when (val r = apiClient.uploadMultipartRaw("/api/claims/$claimId/attachments", fileBytes, fileName, contentType, "file", fields = mapOf("kind" to kind))) {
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


    // Finance calls that cancel requests, read budgets, budget lines and stewardship data,
    // seed default budget lines, update recurring templates and read reconciliation state.
    // A successful response body is decoded into the call's model; any other result is passed on as is.
    suspend fun getBudgetLines(year: Int): APIResult<BudgetLinesResponse> {
        // Reads the budget lines for one year. seedBudgetLines and copyBudgetLinesForward post to
        // paths below /api/budget-lines.
        val result = apiClient.executeRaw("/api/budget-lines?year=$year", "GET", null, authenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<BudgetLinesResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Decodes a bare JSON array of StewardshipConfigItem, the same item model getGivingTypes uses.
     */
    suspend fun getStewardshipFunds(): APIResult<List<StewardshipConfigItem>> {
        val result = apiClient.executeRaw("/api/stewardship/funds", "GET", null, authenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<List<StewardshipConfigItem>>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Reads the finance-state budget for one year; getBudgetLineDetail adds a code to the same
     * path.
     */
    suspend fun getBudget(year: Int): APIResult<FinanceBudgetResponse> {
        val result = apiClient.executeRaw("/api/finance-state/budget?year=$year", "GET", null, authenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<FinanceBudgetResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    suspend fun getBudgetLineDetail(year: Int, code: String): APIResult<BudgetLineDetailResponse> {
        // code is encoded, so a code with spaces or & stays one parameter.
        val encodedCode = URLEncoder.encode(code, "UTF-8")
        val result = apiClient.executeRaw("/api/finance-state/budget?year=$year&code=$encodedCode", "GET", null, authenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<BudgetLineDetailResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    suspend fun seedBudgetLines(year: Int): APIResult<ActionResponse> {
        // The body is {"year":Y}, built with org.json.
        val body = JSONObject().put("year", year).toString()
        val result = apiClient.executeRaw("/api/budget-lines/seed-defaults", "POST", body, authenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    suspend fun getStewardshipPledges(campaignId: String? = null): APIResult<List<StewardshipPledge>> {
        // campaignId null reads all pledges; a value adds an encoded campaignId filter.
        val path = if (campaignId == null) "/api/stewardship/pledges" else "/api/stewardship/pledges?campaignId=${URLEncoder.encode(campaignId, "UTF-8")}"
        val result = apiClient.executeRaw(path, "GET", null, authenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<List<StewardshipPledge>>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Reads the reconcile path with mode=unmatched; reconcileStewardship posts links to the same
     * path.
     */
    suspend fun getUnmatchedReconciliation(): APIResult<StewardshipReconcileResponse> {
        val result = apiClient.executeRaw("/api/stewardship/reconcile?mode=unmatched", "GET", null, authenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<StewardshipReconcileResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Posts the literal "{}" to the direct payment's cancel path; id goes in as given.
     */
    suspend fun cancelDirectPayment(id: String): APIResult<ActionResponse> {
        val result = apiClient.executeRaw("/api/direct-payments/$id/cancel", "POST", "{}", authenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    suspend fun updateRecurringTemplate(id: String, action: String): APIResult<ActionResponse> {
        // Only the action string is sent, wrapped in RecurringTemplateAction. The overload above
        // sends the full template payload to this same path.
        val body = apiClient.json.encodeToString(RecurringTemplateAction.serializer(), RecurringTemplateAction(action))
        val result = apiClient.executeRaw("/api/direct-payments/templates/$id", "PATCH", body, authenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Posts the literal "{}" to cancel one petty cash record.
     */
    suspend fun cancelPettyCash(id: String): APIResult<ActionResponse> {
        val result = apiClient.executeRaw("/api/petty-cash/$id/cancel", "POST", "{}", authenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Posts the literal "{}" to cancel one department fund withdrawal; id goes into the path as
     * given.
     */
    suspend fun cancelDepartmentFundWithdrawal(id: String): APIResult<ActionResponse> {
        val result = apiClient.executeRaw("/api/department-fund-withdrawals/$id/cancel", "POST", "{}", authenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }
}
