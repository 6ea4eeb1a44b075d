package app.finance.api

import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.BankReviewResponse
import com.melvaza.churchos.finance.model.CalculateStatutoryPayload
import com.melvaza.churchos.finance.model.CalculateStatutoryResponse
import com.melvaza.churchos.finance.model.LineHistoryResponse
import com.melvaza.churchos.finance.model.StewardshipBatch
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WeeklyReportSaveResponse
import com.melvaza.churchos.finance.model.WeeklySignerSearchResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject

class FinanceApi(val apiClient: APIClient) {
    /**
     * GET /api/approvals/reroute?type=…&id=… — reroute preview for an approval item.
     */
    suspend fun fetchReroutePreview(type: String, id: String): APIResult<com.melvaza.churchos.finance.model.ReroutePreview> {
        // URLEncoder applies form encoding: a space becomes "+", so a type of "a b" is sent as
        // "a+b".
        val path =
            "/api/approvals/reroute?type=${
                java.net.URLEncoder.encode(
                    type,
                    "UTF-8"
                )
            }&id=${java.net.URLEncoder.encode(id, "UTF-8")}"
        // The when is used as a value, so it must cover every APIResult kind; non-success results
        // are passed through unchanged.
        return when (val r = apiClient.executeRaw(path, "GET", null, true)) {

            is APIResult.Success -> try {
                val parsed =
                    apiClient.json.decodeFromString(com.melvaza.churchos.finance.model.ReroutePreview.serializer(), r.data)
                APIResult.Success(parsed)
            } catch (e: Exception) {
                // Any decode failure becomes a generic Error; the exception and the raw body are
                // dropped.
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun saveWeeklyReport(row: WeeklyReportRow): APIResult<WeeklyReportSaveResponse> {
        // Encoded with the shared apiClient.json configuration, the same one used to decode the
        // response below.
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
        val params =
            mutableListOf<String>().apply {
                add("transactionId=${java.net.URLEncoder.encode(transactionId, "UTF-8")}")
                // A blank statementId such as "  " is left out entirely rather than sent as an
                // empty parameter.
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
        // The limit is fixed, so only the first 100 batches the server returns are fetched here.
        val path = "/api/stewardship/batches?limit=100"
        return when (val r = apiClient.executeRaw(path, "GET", null, true)) {

            is APIResult.Success -> try {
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
        // The cast assumes WeeklyReportRow serialises to a JSON object; any other element shape
        // throws ClassCastException here, before any request is sent.
        val jsonElement = apiClient.json.encodeToJsonElement(WeeklyReportRow.serializer(), row)
        val jsonObj =
            kotlinx.serialization.json.buildJsonObject {
                (jsonElement as JsonObject).forEach { (k, v) -> put(k, v) }
                // Added after the row's own fields, so if the row already serialises a
                // correctionReason key, this value replaces it.
                put(
                    "correctionReason",
                    kotlinx.serialization.json.JsonPrimitive(
                        correctionReason
                    )
                )
            }
        val body = jsonObj.toString()
        // Same endpoint and method as saveWeeklyReport; only the extra correctionReason field in
        // the body differs.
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
        val path = "/api/claims/$claimId/cancel"
        // An empty JSON object is sent as the body because this POST carries no fields.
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
        // An Int needs no URL encoding, so the year is placed in the query directly.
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
        val q = query.trim()
        // The length is checked after trimming, so " a " counts as one character and makes no
        // request.
        if (q.length < 2) return emptyList()
        val path =
            "/api/members/signer-search?q=${
                java.net.URLEncoder.encode(
                    q,
                    "UTF-8"
                )
            }&scope=all"
        // The explicit type lets the pass-through branches and the parsed response unify before
        // only the members list is extracted.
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
        // Error, NetworkError, Unauthorized and a decode failure all collapse to an empty list
        // here, as does a null members, so callers cannot tell a failed search from a search with
        // no matches.
        return (result as? APIResult.Success)?.data?.members ?: emptyList()
    }
}
