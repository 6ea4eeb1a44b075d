package app.finance.api

import com.melvaza.churchos.finance.model.ClaimableUnitsResponse
import com.melvaza.churchos.finance.model.DepartmentFundBalanceResponse
import com.melvaza.churchos.finance.model.DirectPaymentSuggestResponse
import com.melvaza.churchos.finance.model.MyClaimsResponse
import com.melvaza.churchos.finance.model.ReconciliationCompletePayload
import com.melvaza.churchos.finance.model.ReconciliationConfirmPayload
import com.melvaza.churchos.finance.model.ReconciliationConfirmResponse
import com.melvaza.churchos.finance.model.ReconciliationSessionOnlyResponse
import com.melvaza.churchos.finance.model.TransferAccountsPayload
import com.melvaza.churchos.finance.model.TransferAccountsResponse
import com.melvaza.churchos.finance.model.UnmatchedBudgetResponse
import com.melvaza.churchos.finance.model.WeeklyReportClearSignaturesPayload
import com.melvaza.churchos.finance.model.WeeklyReportListResponse
import com.melvaza.churchos.finance.model.WeeklyReportSaveResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.net.URLEncoder
import kotlinx.serialization.KSerializer

/**
 * Every call goes through requestDeserializing, so a body that fails to decode comes back as
 * APIResult.Error instead of being thrown. None of these calls overrides requiresAuth, so every
 * request is sent with auth.
 */
class FinanceApi(val apiClient: APIClient) {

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
        val result = apiClient.executeRaw(
            path,
            method,
            jsonBody,
            requiresAuth,
            contentType = null,
            headers = emptyMap()
        )
        return when (result) {
            is APIResult.Success -> try {
                // Any exception from decoding is caught here, including a missing or mistyped
                // field, and the decoder's own message is dropped.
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
     * The reply is decoded as a WeeklyReportSaveResponse, the same type a report save returns.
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

    suspend fun getClaimableUnits(): APIResult<ClaimableUnitsResponse> {
        return requestDeserializing(
            path = "/api/claims/claimable-units", method = "GET", responseSerializer = ClaimableUnitsResponse.serializer()
        )
    }

    suspend fun getUnmatchedBudget(year: Int): APIResult<UnmatchedBudgetResponse> {
        // The unmatched=1 flag is fixed here. The year is an Int, so it needs no encoding.
        return requestDeserializing(path = "/api/finance-state/budget?year=$year&unmatched=1", method = "GET", responseSerializer = UnmatchedBudgetResponse.serializer())
    }

    suspend fun getDirectPaymentSuggest(payee: String, account: String?): APIResult<DirectPaymentSuggestResponse> {
        // URLEncoder applies form encoding, so a space becomes "+" and "&" becomes "%26". A payee
        // such as "A&B" then cannot split the query string.
        val payeeEncoded = URLEncoder.encode(payee, "UTF-8")
        // A null, empty or blank account adds no account parameter at all, so the server sees the
        // payee alone. For example, "Main Fund" becomes "&account=Main+Fund".
        val accountParam = account?.takeIf { it.isNotBlank() }?.let { "&account=${URLEncoder.encode(it, "UTF-8")}" } ?: ""
        return requestDeserializing(
            path = "/api/direct-payments/suggest?payee=$payeeEncoded$accountParam",
            method = "GET",
            responseSerializer = DirectPaymentSuggestResponse.serializer()
        )
    }

    suspend fun getDepartmentFundBalance(ministryId: String): APIResult<DepartmentFundBalanceResponse> {
        return requestDeserializing(
            path = "/api/ministry/$ministryId/department-account/fund",
            method = "GET",
            responseSerializer = DepartmentFundBalanceResponse.serializer()
        )
    }

    /**
     * This shares its path and method with confirmReconciliation. Only the payload type and the
     * expected response tell the two calls apart.
     */
    suspend fun completeReconciliation(payload: ReconciliationCompletePayload): APIResult<ReconciliationSessionOnlyResponse> {
        return requestDeserializing(
            path = "/api/finance/reconciliation",
            method = "POST",
            jsonBody = apiClient.json.encodeToString(ReconciliationCompletePayload.serializer(), payload),
            responseSerializer = ReconciliationSessionOnlyResponse.serializer()
        )
    }

    suspend fun getMyClaims(): APIResult<MyClaimsResponse> {
        return requestDeserializing(
            path = "/api/claims", method = "GET", responseSerializer = MyClaimsResponse.serializer()
        )
    }

    suspend fun getWeeklyMatch(): APIResult<WeeklyMatchResponse> {
        return requestDeserializing(path = "/api/finance/weekly-match", method = "GET", responseSerializer = WeeklyMatchResponse.serializer())
    }

    suspend fun transferAccounts(payload: TransferAccountsPayload): APIResult<TransferAccountsResponse> {
        return requestDeserializing(path = "/api/accounts/transfers", method = "POST", jsonBody = apiClient.json.encodeToString(TransferAccountsPayload.serializer(), payload), responseSerializer = TransferAccountsResponse.serializer())
    }

    /**
     * This posts to the same path as completeReconciliation. A response that does not fit
     * ReconciliationConfirmResponse is turned into the generic error.
     */
    suspend fun confirmReconciliation(payload: ReconciliationConfirmPayload): APIResult<ReconciliationConfirmResponse> {
        return requestDeserializing(
            path = "/api/finance/reconciliation",
            method = "POST",
            jsonBody = apiClient.json.encodeToString(ReconciliationConfirmPayload.serializer(), payload),
            responseSerializer = ReconciliationConfirmResponse.serializer()
        )
    }

    suspend fun getWeeklyReport(year: Int): APIResult<WeeklyReportListResponse> {
        return requestDeserializing(path = "/api/finance-state/weekly-report?year=$year", method = "GET", responseSerializer = WeeklyReportListResponse.serializer())
    }

}
