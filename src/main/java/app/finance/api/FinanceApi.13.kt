package app.finance.api

import app.finance.ui3.WrongTransferItemResponse
import app.finance.ui3.WrongTransferPayload
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.finance.model.ClaimDuplicateCheckResponse
import com.melvaza.churchos.finance.model.CreatedWithdrawalResponse
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.finance.model.FinanceSummaryResponse
import com.melvaza.churchos.finance.model.StewardshipStatementResponse
import com.melvaza.churchos.finance.model.StewardshipSummaryResponse
import com.melvaza.churchos.finance.model.WithdrawalDraftSubmitPayload
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.finance.model.claimFormUnits
import com.melvaza.churchos.finance.model.toRequestJson
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.DuplicateCheckHeader
import com.melvaza.churchos.network.MeResponse
import java.net.URLEncoder
import java.time.LocalDate
import java.util.Locale
import kotlinx.serialization.json.Json
import org.json.JSONObject

class FinanceApi(private val apiClient: APIClient) {
    /**
     * This is read from apiClient on every access, so decoding follows whatever Json configuration
     * the client holds at that moment.
     */
    private val json: Json get() = apiClient.json

    var currentUser: MeResponse? = null

    suspend fun getStewardshipSummary(year: Int): APIResult<StewardshipSummaryResponse> {
        // Only Success bodies are decoded. Error, NetworkError and Unauthorized are passed through
        // unchanged.
        return when (val result = apiClient.executeRaw(endpoint = "/api/stewardship/summary?year=$year")) {
            is APIResult.Success -> {
                // Any decode failure, such as an unknown shape or missing field, is reported as
                // the client's generic error rather than thrown.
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
        // The query is inserted verbatim before the year, so it must already be URL-encoded and
        // carry no leading "?" or "&".
        return when (val result = apiClient.executeRaw(endpoint = "/api/stewardship/statements?$query&year=$year")) {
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

    suspend fun getFinanceStateSummary(year: Int): APIResult<FinanceSummaryResponse> {
        return when (val result = apiClient.executeRaw(endpoint = "/api/finance-state/summary?year=$year")) {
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
        // A failed org-unit load yields null, but a failed claimable-unit load still builds rows
        // with null claimable data.
        val units = (getOrgUnits() as? APIResult.Success)?.data?.units ?: return null
        val claimable = (getClaimableUnits() as? APIResult.Success)?.data
        // The year comes from the device clock in its default time zone, so around New Year it can
        // differ from the server's year.
        return claimFormUnits(units, claimable, jamaatDepartmentId, categoryId, LocalDate.now().year)
    }

    /** True when the church's finance settings declare
     *  `financeRules.budgetSource == "pdf"`. Defaults to false when the
     *  settings can't be fetched or read. */
    suspend fun isPdfBudgetSource(): Boolean {
        val result = (apiClient.executeRaw(endpoint = "/api/church/finance-settings")
            as? APIResult.Success)?.data ?: return false
        // Malformed JSON falls back to false; a missing financeRules gives null, and a missing
        // budgetSource gives "", so neither matches "pdf".
        return runCatching {
            val root = JSONObject(result)
            val rules = root.optJSONObject("financeRules")
            rules?.optString("budgetSource") == "pdf"
        }.getOrDefault(false)
    }

    suspend fun checkDuplicateClaim(
        amount: Double,
        dates: ArrayList<String>,
        claimId: String? = null
    ): APIResult<ClaimDuplicateCheckResponse> {
        val params = buildList {
            // Locale.US keeps the decimal separator a dot on every device, and %.2f fixes two
            // places, so 1234.5 is sent as "1234.50" with no grouping.
            add("amount=${encode(String.format(Locale.US, "%.2f", amount))}")
            // The dates are joined with commas before encoding, so the commas travel as %2C inside
            // the single dates parameter.
            add("dates=${encode(w6.n_2.V(w6.n_2.C(dates)).joinToString(","))}")
            // When claimId is null, excludeId is left out of the query entirely.
            if (claimId != null) add("excludeId=${encode(claimId)}")
        }
        return when (val result = apiClient.executeRaw(endpoint = "/api/claims/duplicate-check?${params.joinToString("&")}")) {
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
        val requestJson = payload.toRequestJson(json)
        // Only non-draft submissions carry the duplicate-check flag.
        val confirmed = payload.draft != true
        val headers = DuplicateCheckHeader.with(emptyMap(), confirmed)
        return when (val result = apiClient.executeRaw(
            endpoint = "/api/department-fund-withdrawals",
            method = "POST",
            body = requestJson,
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

    suspend fun getClaim(id: String): APIResult<ClaimDetailResponse> {
        return when (val result = apiClient.executeRaw(endpoint = "/api/claims/$id")) {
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
        // The action string is inserted into the path as-is.
        val endpoint = "/api/department-fund-withdrawals/$action/submit"
        val body = json.encodeToString(WithdrawalDraftSubmitPayload.serializer(), payload)
        // Draft submission always sends the duplicate-check flag as true, whatever the payload
        // holds.
        return when (val result = apiClient.executeRaw(
            endpoint = endpoint,
            method = "POST",
            body = body,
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
        // A null id posts to the collection endpoint, while a non-null id posts to that item's
        // endpoint; no duplicate-check header is sent either way.
        val endpoint = if (id == null) "/api/finance/wrong-transfers" else "/api/finance/wrong-transfers/$id"
        val body = json.encodeToString(WrongTransferPayload.serializer(), payload)
        return when (val result = apiClient.executeRaw(
            endpoint = endpoint,
            method = "POST",
            body = body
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
     * This is form encoding, so a space becomes "+" rather than %20.
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
