package app.finance.api

import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.ClaimBudgetLinesResponse
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.CreatedClaimResponse
import com.melvaza.churchos.finance.model.CreatedPettyCashResponse
import com.melvaza.churchos.finance.model.CreatedWithdrawalResponse
import com.melvaza.churchos.finance.model.DirectPaymentPayload
import com.melvaza.churchos.finance.model.PettyCashSubmitPayload
import com.melvaza.churchos.finance.model.RecurringTemplatePayload
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.finance.model.toRequestJson
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.DuplicateCheckHeader
import com.melvaza.churchos.network.RRFeatureHeaders
import java.net.URLEncoder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Every method here calls the finance service. A successful body is decoded into the declared
 * type, and all other results are passed back unchanged.
 */
class FinanceApi(
    private val apiClient: APIClient,
) {
    suspend fun submitClaim(payload: ClaimSubmitPayload, isClaimReceipts: Boolean = false): APIResult<CreatedClaimResponse> {
        val requestJson = apiClient.json.encodeToString(payload)
        var headers: Map<String, String> = emptyMap()
        if (isClaimReceipts) headers = RRFeatureHeaders.withFeature(headers, "claim-receipts")
        // Claim submission always asks for the duplicate check. This header is added after the
        // optional feature header, onto the same map, so both are sent together.
        headers = DuplicateCheckHeader.with(headers, true)
        // The when has no else branch, so adding an APIResult variant stops this from compiling
        // until it is handled here.
        return when (val result = apiClient.executeRaw("/api/claims", method = "POST", bodyJson = requestJson, isFinanceService = true, headers = headers)) {
            is APIResult.Success -> {
                try {
                    // A success response whose body does not decode becomes a generic Error. The
                    // raw body and the decode exception are dropped.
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

    /**
     * Uses the same endpoint and verb as updateDirectPayment. Only the fixed action body tells the
     * two requests apart.
     */
    suspend fun submitDirectPayment(id: String): APIResult<ActionResponse> {
        return when (val result = apiClient.executeRaw("/api/direct-payments/$id", method = "PATCH", bodyJson = """{"action":"submit"}""", isFinanceService = true, headers = emptyMap())) {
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

    suspend fun updateDirectPayment(id: String, payload: DirectPaymentPayload): APIResult<ActionResponse> {
        val requestJson = apiClient.json.encodeToString(payload)
        return when (val result = apiClient.executeRaw("/api/direct-payments/$id", method = "PATCH", bodyJson = requestJson, isFinanceService = true, headers = emptyMap())) {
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

    suspend fun updateRecurringTemplate(id: String, payload: RecurringTemplatePayload): APIResult<ActionResponse> {
        val requestJson = apiClient.json.encodeToString(payload)
        return when (val result = apiClient.executeRaw("/api/direct-payments/templates/$id", method = "PATCH", bodyJson = requestJson, isFinanceService = true, headers = emptyMap())) {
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

    suspend fun submitPettyCash(payload: PettyCashSubmitPayload): APIResult<CreatedPettyCashResponse> {
        val requestJson = apiClient.json.encodeToString(payload)
        return when (val result = apiClient.executeRaw("/api/petty-cash", method = "POST", bodyJson = requestJson, isFinanceService = true, headers = emptyMap())) {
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
        // The body comes from the payload's own toRequestJson, using the client's Json instance,
        // rather than from encodeToString.
        return when (val result = apiClient.executeRaw("/api/department-fund-withdrawals/$id", method = "PATCH", bodyJson = payload.toRequestJson(apiClient.json), isFinanceService = true, headers = emptyMap())) {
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
        // organizationUnitId is always present, so it takes the '?' and every later parameter must
        // start with '&'.
        val url = buildString {
            append("/api/claims/budget-lines")
            // Values are form-encoded as UTF-8 so reserved characters in ids or months cannot
            // split the query.
            append("?organizationUnitId=").append(URLEncoder.encode(organizationUnitId, "UTF-8"))
            if (month != null) {
                // When month is null the parameter is omitted entirely, not sent empty.
                append("&month=").append(URLEncoder.encode(month, "UTF-8"))
            }
            if (forClaim) {
                // When forClaim is false no 'for' parameter is sent at all.
                append("&for=claim")
            }
        }
        return when (val result = apiClient.executeRaw(url, method = "GET", bodyJson = null, isFinanceService = true, headers = emptyMap())) {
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
     * Same endpoint with no query parameters, unlike fetchClaimBudgetLines.
     */
    suspend fun fetchAllClaimBudgetLines(): APIResult<ClaimBudgetLinesResponse> {
        return when (val result = apiClient.executeRaw("/api/claims/budget-lines", method = "GET", bodyJson = null, isFinanceService = true, headers = emptyMap())) {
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
        // Requests at most 200 records. Any beyond that are never fetched by this method, since it
        // does no paging.
        val url = "/api/stewardship/records?batchId=$batchId&limit=200"
        return when (val result = apiClient.executeRaw(url, method = "GET", bodyJson = null, isFinanceService = true, headers = emptyMap())) {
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
        // Builds a range from the first to the last day of the given year, with the year inserted
        // without padding. It shares the 200-record cap, so a busy year can come back truncated.
        val url = "/api/stewardship/records?dateFrom=$year-01-01&dateTo=$year-12-31&limit=200"
        return when (val result = apiClient.executeRaw(url, method = "GET", bodyJson = null, isFinanceService = true, headers = emptyMap())) {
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

}
