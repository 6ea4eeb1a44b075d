package finance

import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.BudgetLineDetailResponse
import com.melvaza.churchos.finance.model.BudgetLinesResponse
import com.melvaza.churchos.finance.model.FinanceBudgetResponse
import com.melvaza.churchos.finance.model.RecurringTemplateAction
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.finance.model.StewardshipPledge
import com.melvaza.churchos.finance.model.StewardshipReconcileResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import org.json.JSONObject
import java.net.URLEncoder

// Finance calls that cancel requests, read budgets, budget lines and stewardship data,
// seed default budget lines, update recurring templates and read reconciliation state.
// A successful response body is decoded into the call's model; any other result is passed on as is.
class FinanceApi(val apiClient: APIClient) {
    suspend fun getBudgetLines(year: Int): APIResult<BudgetLinesResponse> {
        // The year is an Int, so it goes into the query string without encoding.
        val result = apiClient.executeRaw("/api/budget-lines?year=$year", "GET", null, isAuthenticated = true)
        // Every variant is listed without an else branch, so the when must stay exhaustive, and
        // adding a variant to APIResult stops this from compiling until it is handled. The same
        // holds in every method below.
        return when (result) {
            is APIResult.Success -> try {
                // A body that fails to decode becomes a generic Error result rather than an
                // exception, so callers only ever handle APIResult variants.
                APIResult.Success(apiClient.json.decodeFromString<BudgetLinesResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    suspend fun getStewardshipFunds(): APIResult<List<StewardshipConfigItem>> {
        val result = apiClient.executeRaw("/api/stewardship/funds", "GET", null, isAuthenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                // An empty JSON array decodes to an empty list, which is still a Success.
                APIResult.Success(apiClient.json.decodeFromString<List<StewardshipConfigItem>>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    suspend fun getBudget(year: Int): APIResult<FinanceBudgetResponse> {
        val result = apiClient.executeRaw("/api/finance-state/budget?year=$year", "GET", null, isAuthenticated = true)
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
        // URLEncoder applies form encoding, so a code such as "A&B 1" is sent as "A%26B+1" and
        // cannot add or split query parameters.
        val encodedCode = URLEncoder.encode(code, "UTF-8")
        // This is the same path as getBudget, but the added code parameter makes the response
        // decode as a single line's detail rather than the whole budget.
        val result = apiClient.executeRaw("/api/finance-state/budget?year=$year&code=$encodedCode", "GET", null, isAuthenticated = true)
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
        // The year is sent as a JSON number, for example {"year":2024}, not as a string.
        val body = JSONObject().put("year", year).toString()
        val result = apiClient.executeRaw("/api/budget-lines/seed-defaults", "POST", body, isAuthenticated = true)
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
        // A null campaignId leaves the query string off entirely, while an empty string still
        // sends "campaignId=" with no value.
        val path = if (campaignId == null) "/api/stewardship/pledges" else "/api/stewardship/pledges?campaignId=${URLEncoder.encode(campaignId, "UTF-8")}"
        val result = apiClient.executeRaw(path, "GET", null, isAuthenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<List<StewardshipPledge>>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    suspend fun getUnmatchedReconciliation(): APIResult<StewardshipReconcileResponse> {
        // The mode is fixed here, so this call only ever asks for unmatched reconciliation
        // entries.
        val result = apiClient.executeRaw("/api/stewardship/reconcile?mode=unmatched", "GET", null, isAuthenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<StewardshipReconcileResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    suspend fun cancelDirectPayment(id: String): APIResult<ActionResponse> {
        // An empty JSON object is sent as the body instead of null.
        val result = apiClient.executeRaw("/api/direct-payments/$id/cancel", "POST", "{}", isAuthenticated = true)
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
        // The action string is wrapped in RecurringTemplateAction and encoded with the same json
        // instance used for decoding, so both directions share one configuration. Any action value
        // is passed through as given.
        val body = apiClient.json.encodeToString(RecurringTemplateAction.serializer(), RecurringTemplateAction(action))
        val result = apiClient.executeRaw("/api/direct-payments/templates/$id", "PATCH", body, isAuthenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    suspend fun cancelPettyCash(id: String): APIResult<ActionResponse> {
        val result = apiClient.executeRaw("/api/petty-cash/$id/cancel", "POST", "{}", isAuthenticated = true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ActionResponse>(result.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    suspend fun cancelDepartmentFundWithdrawal(id: String): APIResult<ActionResponse> {
        val result = apiClient.executeRaw("/api/department-fund-withdrawals/$id/cancel", "POST", "{}", isAuthenticated = true)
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
