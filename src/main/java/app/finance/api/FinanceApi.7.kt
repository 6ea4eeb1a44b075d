package app.finance.api

import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.PettyCashAccountsSummaryResponse
import com.melvaza.churchos.finance.model.PettyCashCapabilitiesResponse
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.PettyCashFundEntriesResponse
import com.melvaza.churchos.finance.model.PettyCashFundSaveResponse
import com.melvaza.churchos.finance.model.PettyCashPaymentPayload
import com.melvaza.churchos.finance.model.PettyCashPaymentResponse
import com.melvaza.churchos.finance.model.WeeklyReportSignatureDeletePayload
import com.melvaza.churchos.finance.model.WeeklyReportSignatureDeleteResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

// Petty cash, attachment, staged upload and weekly report signature endpoints of the finance API.
class FinanceApi(private val apiClient: APIClient) {
    /**
     * Petty cash, attachment and upload calls all handle results the same way. A 2xx body that
     * fails to decode becomes APIResult.Error with the generic message instead of throwing. Error,
     * NetworkError and Unauthorized are returned unchanged.
     */
    suspend fun payPettyCash(reimbursementId: String, payload: PettyCashPaymentPayload): APIResult<PettyCashPaymentResponse> {
        // The payload is encoded with the client's own Json instance, so requests and responses
        // share one serializer configuration.
        val json = apiClient.json.encodeToString(payload)
        return when (val result = apiClient.executeRaw("/api/petty-cash/$reimbursementId/pay", method = "POST", body = json, authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashPaymentResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * storagePath is placed into the URL as given, and no encoding happens here. Any slashes in it
     * become extra path segments after /attachments/.
     */
    suspend fun deletePettyCashTransactionAttachment(reimbursementId: String, transactionId: String, storagePath: String): APIResult<ActionResponse> {
        val endpoint = "/api/petty-cash/$reimbursementId/transactions/$transactionId/attachments/$storagePath"
        return when (val result = apiClient.executeRaw(endpoint, method = "DELETE", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * This shares the base path /api/petty-cash. Only the capabilities=1 query separates it from
     * the plain resource, so dropping the query changes what comes back.
     */
    suspend fun getPettyCashCapabilities(): APIResult<PettyCashCapabilitiesResponse> =
        when (val result = apiClient.executeRaw("/api/petty-cash?capabilities=1", method = "GET", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashCapabilitiesResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * Unlike the other attachment deletes, the response here decodes as PettyCashFundSaveResponse,
     * not ActionResponse.
     */
    suspend fun deleteAccountTransactionAttachment(accountId: String, transactionId: String, storagePath: String): APIResult<PettyCashFundSaveResponse> {
        // storagePath is interpolated without encoding, the same as in the petty cash attachment
        // delete.
        val endpoint = "/api/accounts/$accountId/transactions/$transactionId/attachments/$storagePath"
        return when (val result = apiClient.executeRaw(endpoint, method = "DELETE", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashFundSaveResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * stagedPath goes into the URL after /staged/ as given, and it is not encoded here.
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

    suspend fun getPettyCashDetail(reimbursementId: String): APIResult<PettyCashDetailResponse> =
        when (val result = apiClient.executeRaw("/api/petty-cash/$reimbursementId", method = "GET", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashDetailResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    suspend fun getAccountsSummary(): APIResult<PettyCashAccountsSummaryResponse> =
        when (val result = apiClient.executeRaw("/api/petty-cash/accounts-summary", method = "GET", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashAccountsSummaryResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * destinationId and storagePath both go into the path unencoded.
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
     * This is a DELETE that carries a JSON body. Both ids travel in
     * WeeklyReportSignatureDeletePayload rather than in the path, so the URL stays the same for
     * every signature.
     */
    suspend fun deleteWeeklyReportSignature(reportId: String, signatureId: String): APIResult<WeeklyReportSignatureDeleteResponse> {
        // The argument order follows the payload constructor, with reportId first and signatureId
        // second.
        val json = apiClient.json.encodeToString(WeeklyReportSignatureDeletePayload(reportId, signatureId))
        return when (val result = apiClient.executeRaw("/api/finance-state/weekly-report/signature", method = "DELETE", body = json, authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<WeeklyReportSignatureDeleteResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun getPettyCashFundEntries(): APIResult<PettyCashFundEntriesResponse> =
        when (val result = apiClient.executeRaw("/api/petty-cash/fund-entries", method = "GET", authenticated = true)) {
            is APIResult.Success -> try { APIResult.Success(apiClient.json.decodeFromString<PettyCashFundEntriesResponse>(result.data)) } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * This path sits under /api/finance/ rather than directly under /api/. transferId and
     * storagePath are both interpolated as given, without encoding.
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
}
