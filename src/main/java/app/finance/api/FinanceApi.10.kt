package app.finance.api

import com.melvaza.churchos.finance.model.AccountsListResponse
import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.AssociateStatementPayload
import com.melvaza.churchos.finance.model.AuthoritativeFinancialSummary
import com.melvaza.churchos.finance.model.ReconciliationAutoMatchPayload
import com.melvaza.churchos.finance.model.ReconciliationAutoMatchResponse
import com.melvaza.churchos.finance.model.ReconciliationSessionsResponse
import com.melvaza.churchos.finance.model.RecurringPaymentTemplatesResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.MeResponse
import kotlinx.serialization.json.JsonObject
import org.json.JSONArray
import org.json.JSONObject

/**
 * Wraps APIClient for finance endpoints. Typed calls decode a successful body and turn a decode
 * failure into the generic error. Error, network and unauthorized results pass through unchanged.
 */
class FinanceApi(
    val apiClient: APIClient
) {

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
        // The snapshot is parsed once. Each retry sends the rebased object rather than the
        // original body.
        var mineParsed = SnapshotCache.parseSnapshot(body)
        var attempts = 0
        while (true) {
            // The snapshot's version is sent as a header and kept out of the body.
            val versionHeader = mineParsed.optString("__rrFinanceVersion").ifEmpty { "none" }
            mineParsed.remove("__rrFinanceVersion")
            // Empty ids are dropped before they go on the wire.
            val editedIds = w6.n_2.V(editedTransactionIds.filter { it.isNotEmpty() })
            mineParsed.put("__rrEditedTransactionIds", JSONArray(editedIds))
            val wireBody: String
            // The `finally` removes the edited ids even if serializing throws, so a later merge
            // never treats them as part of the snapshot.
            try {
                wireBody = mineParsed.toString()
            } finally {
                // The edited ids go on the wire only, not into the snapshot used for merging.
                mineParsed.remove("__rrEditedTransactionIds")
            }
            val result = apiClient.executeRaw(
                "/api/finance-state",
                "PUT",
                wireBody,
                headers = financeStateHeaders + ("x-rr-finance-version" to versionHeader),
            )
            // Only a finance_stale error triggers a rebase; anything else is returned as is.
            val staleError = result as? APIResult.Error
            // Only the error code is checked, not the HTTP status. Network, unauthorized and other
            // errors end the loop at once.
            val is409 = staleError != null && staleError.errorCode == "finance_stale"
            if (!is409) {
                return result
            }
            // The rebase needs the server body this edit was made against, cached by its version.
            val base = synchronized(SnapshotCache.helper) { SnapshotCache.helper.get(versionHeader) }
            if (base == null) {
                return result
            }
            val baseObj = JSONObject(base)
            // Fetch the fresh server body and its version.
            val fetched = fetchFinanceState()
            // A failed refetch returns the original stale error, not the fetch error, so callers
            // still see `finance_stale`.
            if (fetched !is APIResult.Success) {
                return result
            }
            val fresh = SnapshotCache.parseSnapshot(fetched.data as String)
            val newVersion = fresh.optString("__rrFinanceVersion").ifEmpty { "none" }
            fresh.remove("__rrFinanceVersion")

            val rebaseConflicts = mutableListOf<String>()
            val mergedAny = JsonMerge.mergeThreeWay(
                baseObj,
                mineParsed,
                fresh,
                paths = "",
                conflicts = rebaseConflicts,
            )
            // If the merge does not yield an object, the fresh server body is used as is. The
            // local edit is then dropped and the fresh body is what gets sent next.
            val merged = mergedAny as? JSONObject ?: fresh
            mineParsed = merged
            // The new version is put back into the snapshot so the next pass reads it as the
            // header and strips it from the body again.
            mineParsed.put("__rrFinanceVersion", newVersion) // the next request sends the new version

            // When there are conflicts, the merged snapshot is not sent and the loop ends.
            // Clashing fields keep the server's value only in the sense that nothing is saved.
            if (rebaseConflicts.isNotEmpty()) {
                // Clashing changes are not kept; tell the user how many need redoing.
                val isMs = apiClient.currentLanguageCode() == "ms"
                val msg = if (isMs) {
                    "Data kewangan telah dikemas kini di peranti lain — dimuat semula. ${rebaseConflicts.size} perubahan anda bertembung dengan kemas kini itu dan tidak disimpan — sila buat semula."
                } else {
                    "Finance data was updated on another device — reloaded. ${rebaseConflicts.size} of your changes clashed with that update and were not kept — please redo them."
                }
                // Conflicts are reported as 409 with `finance_stale`, the same code the server
                // uses, so callers handle both alike.
                return APIResult.Error(msg, 409, "finance_stale")
            }

            // This counts rebases, not requests. The PUT is sent three times at most, and the
            // result of a third rebase is never sent.
            attempts += 1
            if (attempts >= 3) {
                // Give up after three attempts.
                val isMs = apiClient.currentLanguageCode() == "ms"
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
        val body = apiClient.json.encodeToString(JsonObject.serializer(), snapshot)
        // Any successful save becomes `ActionResponse(success = true)`, and the server's response
        // body is discarded.
        return when (val saved = saveFinanceState(body, editedTransactionIds)) {
            is APIResult.Success -> APIResult.Success(ActionResponse(success = true))
            is APIResult.Error -> saved
            is APIResult.NetworkError -> saved
            is APIResult.Unauthorized -> saved
        }
    }

    /** GET /api/finance/reconciliation — reconciliation sessions. */
    suspend fun getReconciliationSessions(): APIResult<ReconciliationSessionsResponse> {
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
        val body = apiClient.json.encodeToString(
            AssociateStatementPayload.serializer(),
            AssociateStatementPayload(statementId, txnId, description),
        )
        // `accountId` is placed into the path exactly as given.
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
        // With a null year the query is left off entirely rather than sent empty.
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


}
