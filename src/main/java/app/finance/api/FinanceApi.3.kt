package app.finance.api

import com.melvaza.churchos.finance.model.AttachmentUploadResponse
import com.melvaza.churchos.finance.model.BankReviewDecidePayload
import com.melvaza.churchos.finance.model.BankReviewDecideResponse
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.HqShareResponse
import com.melvaza.churchos.finance.model.MemberPayslipsResponse
import com.melvaza.churchos.finance.model.PettyCashMe
import com.melvaza.churchos.finance.model.StagedUploadResponse
import com.melvaza.churchos.finance.model.StatementAccountMatchResponse
import com.melvaza.churchos.finance.model.StatementMatchPayload
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.finance.model.WeeklyReportSignatureUploadResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.MeResponse

/**
 * Finance API: encodes, calls APIClient, decodes.
 */
class FinanceApi(private val apiClient: APIClient) {

    /**
     * Returns an APIResult typed as Any?, so callers must cast it. On success the data is a
     * List<StewardshipConfigItem>.
     */
    suspend fun getGivingTypes(): Any? {
        return when (val r = apiClient.executeRaw(
            path = "/api/stewardship/giving-types",
            method = "GET",
            body = null,
            requiresAuth = true,
            contentType = null,
            extraHeaders = emptyMap(),
        )) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<List<StewardshipConfigItem>>(r.data),
                )
            } catch (_: Exception) {
                // A 2xx body that doesn't match the model becomes a generic Error, so callers
                // never see a half-decoded Success. Error, Unauthorized and NetworkError results
                // pass through unchanged in every method here.
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.Unauthorized -> r
            is APIResult.NetworkError -> r
        }
    }

    /**
     * contentType is forwarded as the multipart part's MIME type. No other form fields are sent.
     */
    suspend fun uploadStagedFile(
        fileName: String,
        contentType: String,
        bytes: ByteArray,
    ): Any? {
        return when (val r = apiClient.uploadMultipartRaw(
            path = "/api/uploads/staged",
            fileBytes = bytes,
            fileName = fileName,
            mimeType = contentType,
            fieldName = "file",
            formFields = emptyMap(),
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
     * Yields null when getCurrentUser gives null or the response carries no member.
     */
    suspend fun getCurrentMember(): Any? =
        (getCurrentUser() as MeResponse?)?.member

    /**
     * year is an Int, so it needs no escaping in the query string. For example, 2024 gives
     * "?year=2024".
     */
    suspend fun getHeadquartersShare(year: Int): Any? {
        return when (val r = apiClient.executeRaw(
            path = "/api/finance/headquarters-share?year=$year",
            method = "GET",
            body = null,
            requiresAuth = true,
            contentType = null,
            extraHeaders = emptyMap(),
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
     * bank and accountLast4 may be null and are still serialised into the payload. linkedAccountId
     * is required.
     */
    suspend fun matchStatement(
        bank: String?,
        accountLast4: String?,
        linkedAccountId: String,
    ): Any? {
        val payload = apiClient.json.encodeToString(
            StatementMatchPayload(
                bank = bank,
                accountLast4 = accountLast4,
                linkedAccountId = linkedAccountId,
            ),
        )
        return when (val r = apiClient.executeRaw(
            path = "/api/accounts/match-statement",
            method = "POST",
            body = payload,
            requiresAuth = true,
            contentType = null,
            extraHeaders = emptyMap(),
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
     * Thin adapter that forwards the summary's three fields, with the same null rules as
     * matchStatement.
     */
    suspend fun matchStatementAccount(summary: BankStatementAccountSummary): Any? =
        matchStatement(
            bank = summary.bank,
            accountLast4 = summary.accountLast4,
            linkedAccountId = summary.linkedAccountId,
        )

    /**
     * The bytes are always sent as "signature.jpg" with type image/jpeg, so callers must pass JPEG
     * data. reportId and slot travel as multipart form fields, not in the path.
     */
    suspend fun uploadWeeklyReportSignature(
        reportId: String,
        slot: String,
        fileBytes: ByteArray,
    ): Any? {
        return when (val r = apiClient.uploadMultipartRaw(
            path = "/api/finance-state/weekly-report/signature",
            fileBytes = fileBytes,
            fileName = "signature.jpg",
            mimeType = "image/jpeg",
            fieldName = "file",
            formFields = mapOf("reportId" to reportId, "slot" to slot),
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
     * The payload is encoded with the client's own Json instance, so its settings apply to the
     * request and the response alike.
     */
    suspend fun decideBankReview(payload: BankReviewDecidePayload): Any? {
        val body = apiClient.json.encodeToString(payload)
        return when (val r = apiClient.executeRaw(
            path = "/api/finance/bank-lines/decide",
            method = "POST",
            body = body,
            requiresAuth = true,
            contentType = null,
            extraHeaders = emptyMap(),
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

    suspend fun getMemberPayslips(): Any? {
        return when (val r = apiClient.executeRaw(
            path = "/api/members/me/payslips",
            method = "GET",
            body = null,
            requiresAuth = true,
            contentType = null,
            extraHeaders = emptyMap(),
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
     * Returns the member's name, or null when the call fails, the body doesn't decode, member or
     * name is absent, or the name is blank. The full /api/auth/me body is decoded into the
     * narrower PettyCashMe model.
     */
    suspend fun getPettyCashMemberName(): Any? {
        return when (val r = apiClient.executeRaw(
            path = "/api/auth/me",
            method = "GET",
            body = null,
            requiresAuth = true,
            contentType = null,
            extraHeaders = emptyMap(),
        )) {
            is APIResult.Success -> try {
                // A decode failure becomes an Error here, which the cast below turns into null.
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
     * withdrawalId is placed in the path as is, so it must be a plain path segment with no '/' or
     * '?'. kind is sent as a form field beside the file.
     */
    suspend fun uploadDepartmentFundAttachment(
        withdrawalId: String,
        kind: String,
        fileName: String,
        mimeType: String,
        fileBytes: ByteArray,
    ): Any? {
        return when (val r = apiClient.uploadMultipartRaw(
            path = "/api/department-fund-withdrawals/$withdrawalId/attachments",
            fileBytes = fileBytes,
            fileName = fileName,
            mimeType = mimeType,
            fieldName = "file",
            formFields = mapOf("kind" to kind),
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

}
