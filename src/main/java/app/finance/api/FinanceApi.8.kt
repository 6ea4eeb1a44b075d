package app.finance.api

import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.CreatedPettyCashResponse
import com.melvaza.churchos.finance.model.PettyCashListResponse
import com.melvaza.churchos.finance.model.PettyCashSubmitPayload
import com.melvaza.churchos.finance.model.PettyCashTahunanOverview
import com.melvaza.churchos.finance.model.PettyCashTahunanRequestPayload
import com.melvaza.churchos.finance.model.ReroutePayload
import com.melvaza.churchos.finance.model.StewardshipFinalizePayload
import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.MeResponse
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.json.JSONObject

/**
 * Each call wraps a raw request and decodes the response into its model type. A decode failure is
 * turned into the client's generic error.
 */
class FinanceApi(
    val apiClient: APIClient
) {
    var meResponse: MeResponse? = null

    // Finance State
    suspend fun fetchFinanceState(): APIResult<String> {
    val result = apiClient.executeRaw("/api/finance-state", "GET", headers = FinanceStateHeaders.headers)
    if (result is APIResult.Success) {
        val defaults = ChurchFinanceRules.DEFAULT
        val rules = FinanceStateParser.parseFinanceRulesJson(result.data)

        // The shared rules are replaced only when parsing succeeds, so a bad body keeps the
        // previous rules in place.
        if (rules != null) {
            WorkspaceHolder.rules.value = rules
        }

        // Cache the snapshot under its version and tag the body and the snapshot with that version
        var body = result.data
        val root = try {
            JSONObject(body)
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates. Any other parse
            // failure leaves the body as the server sent it.
            if (e is CancellationException) {
                throw e
            }
            null
        }
        if (root != null) {
            // optString gives "" for a missing version, which becomes "none", so every unversioned
            // snapshot shares one cache key and overwrites the last.
            val version = root.optString("version").ifEmpty { "none" }
            val snapshot = root.optJSONObject("snapshot")
            if (snapshot != null) {
                // Writes to the shared snapshot map are serialized on the map itself.
                synchronized(SnapshotCache.snapshots) {
                    // The snapshot is cached before it is tagged, so the cached copy never holds
                    // the __rrFinanceVersion key.
                    SnapshotCache.snapshots.put(version, snapshot.toString())
                }
                snapshot.put("__rrFinanceVersion", version)
            }
            // The root is tagged even when there is no snapshot, so callers can always read the
            // version.
            root.put("__rrFinanceVersion", version)
            // The returned body is re-serialized, so its key order and spacing may differ from the
            // server's.
            body = root.toString()
        }

        return APIResult.Success(body)
    }
    return result
}
    
    
    // Petty Cash
    suspend fun getPettyCashList(): APIResult<com.melvaza.churchos.finance.model.PettyCashListResponse> {
    val result = apiClient.executeRaw("/api/petty-cash", "GET", null, true, contentType = null, headers = emptyMap())
    return when (result) {
        is APIResult.Success -> try {
            // A body that fails to decode becomes the generic error, and the raw response is
            // dropped. The other outcomes pass through unchanged.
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
    val bodyStr = apiClient.json.encodeToString(PettyCashTahunanRequestPayload.serializer(), payload)
    val result = apiClient.executeRaw("/api/petty-cash", "POST", bodyStr, true, contentType = null, headers = emptyMap())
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
    val bodyStr = apiClient.json.encodeToString<PettyCashSubmitPayload>(payload)
    val result = apiClient.executeRaw(endpoint, "PATCH", bodyStr, true, contentType = null, headers = emptyMap())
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
    // Only the given filters are joined. For example, tahun=7 and unitId="a" give
    // "year=7&unitId=a", and with neither the endpoint has no "?".
    val params = listOfNotNull(
        tahun?.let { "year=$it" },
        unitId?.let { "unitId=$it" }
    ).joinToString("&")
    val endpoint = "/api/petty-cash/annual" + if (params.isNotEmpty()) "?$params" else ""
    val result = apiClient.executeRaw(endpoint, "GET", null, true, contentType = null, headers = emptyMap())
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
    val raw = apiClient.executeRaw("/api/org-units", "GET", null, true, contentType = null, headers = emptyMap())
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
        // The church unit is the first unit with no parent. Any fetch or decode failure collapses
        // to no unit, and so to no logo.
        response.data?.units?.firstOrNull { it.parentUnitId == null }
    } else {
        null
    }
    // A unit without a logoKey has no logo, so the download is skipped.
    if (churchUnit == null || churchUnit.logoKey == null) {
        return null
    }
    val bytesResult = apiClient.downloadBytes("/api/org-units/${churchUnit.id}/logo")
    val bytes = if (bytesResult is APIResult.Success) bytesResult.data else null
    // An empty download counts as no logo. Every failure path returns null, with no error detail.
    if (bytes != null && bytes.isNotEmpty()) {
        return bytes
    }
    return null
}

    suspend fun downloadAttachment(id: String): APIResult<ByteArray> {
    return apiClient.downloadBytes("/api/attachments/$id")
}

    suspend fun deleteAttachment(withdrawalId: String, attachmentId: String, reason: String? = null): APIResult<com.melvaza.churchos.finance.model.ActionResponse> {
    val endpoint = "/api/department-fund-withdrawals/$withdrawalId/attachments/$attachmentId"
    // A body is built only when a reason is given. Without one, the DELETE is sent with no body.
    val bodyStr = reason?.let { kotlinx.serialization.json.buildJsonObject {
        put("reason", kotlinx.serialization.json.JsonPrimitive(it))
    }.toString() }
    // Using raw execution for custom DELETE endpoint returning action response
    val result = apiClient.executeRaw(endpoint, "DELETE", bodyStr, true, contentType = null, headers = emptyMap())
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
    val payload = StewardshipFinalizePayload(batchId)
    val bodyStr = apiClient.json.encodeToString<StewardshipFinalizePayload>(payload)
    // The batch is named in the body rather than in the path.
    val result = apiClient.executeRaw("/api/stewardship/batches", "PATCH", bodyStr, true, contentType = null, headers = emptyMap())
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
    val payload = ReroutePayload(approvalId, fromUnitId, toUnitId)
    val bodyStr = apiClient.json.encodeToString<ReroutePayload>(payload)
    val result = apiClient.executeRaw("/api/approvals/reroute", "POST", bodyStr, true, contentType = null, headers = emptyMap())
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
}
