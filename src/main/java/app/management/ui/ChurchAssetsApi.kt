/*
 * Wraps the church-asset HTTP endpoints on top of APIClient. Each method builds a path, plus a
 * JSON body or multipart form where needed, and sends it through executeRaw or uploadMultipartRaw.
 * On Success it decodes the raw text with apiClient.json into a typed response; a decode failure
 * becomes an Error carrying somethingWentWrong(), and the other failure results are passed back
 * unchanged. The class holds no state beyond the client, so calls are independent and may be made
 * in any order. The helpers near the end only choose a path and method, then delegate to
 * sendRequest, uploadMaintenanceFile or getAttention.
 */
package app.management.ui

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.net.URLEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The only dependency. Besides sending requests, the client supplies the Json instance used for
 * every decode and the generic error message used for every decode failure.
 */
class ChurchAssetsApi(val apiClient: APIClient) {

    /**
     * Only the values are URL-encoded; keys are inserted as given, so a caller must pass keys that
     * are already safe in a query string. Filter values like "a b" become "a+b", because
     * URLEncoder uses form encoding.
     */
    suspend fun listAssets(params: Map<String, String>): APIResult<ChurchAssetListResponse> {
        // Blank filter values are left out of the query string
        val q = params
            .filterValues { it.isNotBlank() }
            .entries
            .joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        // Without any non-blank filter, no "?" is added. For example, {status="active", q=""}
        // gives "/api/church-assets?status=active". Pairs are joined in the map's iteration order
        // and the values are form-encoded.
        val path = if (q.isEmpty()) "/api/church-assets" else "/api/church-assets?$q"
        // The when is used as an expression with no else branch, so these four cases must cover
        // every APIResult. A new result type would need a branch here and in every other method of
        // this class.
        return when (val raw = apiClient.executeRaw(
            path = path,
            method = "GET",
            body = null,
            requiresAuth = true,
        )) {
            is APIResult.Success -> {
                // A body that does not match ChurchAssetListResponse is reported as an Error, not thrown
                // to the caller.
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<ChurchAssetListResponse>(raw.data)
                    )
                } catch (_: Exception) {
                    // The exception is discarded, so the caller never sees the parse detail, only
                    // the client's generic message.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    /**
     * The id is interpolated into the path without encoding, so it must not contain "/", "?" or
     * "#". For example, id "x1" requests GET /api/church-assets/x1.
     */
    suspend fun getAsset(id: String): APIResult<ChurchAssetEnvelope> {
        val raw = apiClient.executeRaw(
            "/api/church-assets/$id",
            "GET",
            null,
            requiresAuth = true,
        )
        return when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ChurchAssetEnvelope>(raw.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    /**
     * The whole object is sent as JSON text via toString(). For example, id "x1" sends PATCH
     * /api/church-assets/x1, while id null sends POST /api/church-assets. Both answer with the
     * same envelope type.
     */
    suspend fun saveAsset(id: String?, asset: JsonObject): APIResult<ChurchAssetEnvelope> {
        // An existing asset is patched, a new one is created
        val raw = if (id != null) {
            apiClient.executeRaw("/api/church-assets/$id", "PATCH", asset.toString(), requiresAuth = true)
        } else {
            apiClient.executeRaw("/api/church-assets", "POST", asset.toString(), requiresAuth = true)
        }
        return when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ChurchAssetEnvelope>(raw.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    /**
     * loadAttention below calls this method and turns every non-Success result into null.
     */
    suspend fun getAttention(): APIResult<ChurchAssetAttentionResponse> {
        val raw = apiClient.executeRaw(
            "/api/church-assets/attention",
            "GET",
            null,
            requiresAuth = true,
        )
        return when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<ChurchAssetAttentionResponse>(raw.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    /**
     * A blank query, including one of only spaces, drops the parameter entirely instead of sending
     * "q=". For example, "roof repair" becomes "/api/church-assets/finance-lines?q=roof+repair".
     */
    suspend fun searchFinanceLines(query: String): APIResult<ChurchAssetFinanceLinesResponse> {
        val path = if (query.isBlank()) {
            "/api/church-assets/finance-lines"
        } else {
            val encoded = URLEncoder.encode(query, "UTF-8")
            "/api/church-assets/finance-lines?q=$encoded"
        }
        val raw = apiClient.executeRaw(
            path,
            "GET",
            null,
            requiresAuth = true,
        )
        return when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<ChurchAssetFinanceLinesResponse>(raw.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    /**
     * Unlike most methods here, this one decodes straight into ChurchAssetAccess rather than into
     * an envelope.
     */
    suspend fun getAccess(): APIResult<ChurchAssetAccess> {
        val raw = apiClient.executeRaw(
            "/api/church-assets/access",
            "GET",
            null,
            requiresAuth = true,
        )
        return when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<ChurchAssetAccess>(raw.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    /**
     * Unlike the other calls, this takes a full path from the caller instead of an id, so the
     * caller decides which resource is deleted. The reply is still decoded as a
     * ChurchAssetEnvelope.
     */
    suspend fun deleteAsset(path: String): APIResult<ChurchAssetEnvelope> {
        return when (val raw = apiClient.executeRaw(path, "DELETE", null, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ChurchAssetEnvelope>(raw.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    /**
     * This is the shared sender for the maintenance-log and renewal helpers below. Any method
     * string is passed through to executeRaw. A body is required, so a call without a body has to
     * go through executeRaw directly.
     */
    suspend fun sendRequest(
        path: String,
        method: String,
        body: JsonObject,
    ): APIResult<ChurchAssetEnvelope> {
        val raw = apiClient.executeRaw(path, method, body.toString(), requiresAuth = true)
        return when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ChurchAssetEnvelope>(raw.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    suspend fun deleteAttachment(
        id: String,
        attachmentId: String,
    ): APIResult<ChurchAssetEnvelope> {
        // Both ids are interpolated unencoded. For example, ids "x1" and "f9" give
        // "/api/church-assets/x1/attachments/f9".
        val path = "/api/church-assets/$id/attachments/$attachmentId"
        val raw = apiClient.executeRaw(path, "DELETE", null, requiresAuth = true)
        return when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<ChurchAssetEnvelope>(raw.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    /**
     * This shares its PATCH path with saveAsset but sends only an action and an optional reason.
     * For example, action "a" with reason null sends {"action":"a"}, and with reason "r" it sends
     * {"action":"a","reason":"r"}.
     */
    suspend fun updateAsset(
        id: String,
        action: String,
        reason: String?,
    ): APIResult<ChurchAssetEnvelope> {
        val body = buildJsonObject {
            put("action", action)
            // A null reason leaves the key out rather than sending JSON null. An empty string is
            // still sent as "reason":"".
            if (reason != null) put("reason", reason)
        }
        val path = "/api/church-assets/$id"
        val raw = apiClient.executeRaw(path, "PATCH", body.toString(), requiresAuth = true)
        return when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ChurchAssetEnvelope>(raw.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    /**
     * This is sent as a multipart form: the bytes go under the part name "file" and kind goes in a
     * separate text field. No requiresAuth argument is passed here, so authentication depends on
     * what uploadMultipartRaw does by default.
     */
    suspend fun uploadAttachment(
        id: String,
        kind: String,
        fileName: String,
        mimeType: String,
        bytes: ByteArray,
    ): APIResult<ChurchAssetEnvelope> {
        val path = "/api/church-assets/$id/attachments"
        val form = mapOf("kind" to kind)
        return when (val raw = apiClient.uploadMultipartRaw(
            path = path,
            fileBytes = bytes,
            fileName = fileName,
            mimeType = mimeType,
            formFieldName = "file",
            fields = form,
        )) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ChurchAssetEnvelope>(raw.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    suspend fun uploadMaintenanceFile(
        id: String,
        maintenanceId: String,
        fileName: String,
        mimeType: String,
        bytes: ByteArray,
    ): APIResult<ChurchAssetEnvelope> {
        // The file is attached to one maintenance record of the asset, and no extra form fields go
        // with it.
        val path = "/api/church-assets/$id/maintenance/$maintenanceId/files"
        return when (val raw = apiClient.uploadMultipartRaw(
            path = path,
            fileBytes = bytes,
            fileName = fileName,
            mimeType = mimeType,
            formFieldName = "file",
            fields = emptyMap(),
        )) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ChurchAssetEnvelope>(raw.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }

    // The asset's care records: maintenance logs with their receipts, and renewals.
    // Each answers with the asset as stored.

    /** The client, for downloads of the records' files. */
    val api: APIClient get() = apiClient

    /** The renewals that need attention, or null when they can't be loaded. */
    suspend fun loadAttention(): ChurchAssetAttentionResponse? = (getAttention() as? APIResult.Success)?.data

    /**
     * This POSTs to the asset's maintenance collection; updateLog below PATCHes a single log
     * addressed by logId.
     */
    suspend fun createLog(id: String, payload: JsonObject) = sendRequest("/api/church-assets/$id/maintenance", "POST", payload)

    suspend fun updateLog(id: String, logId: String, payload: JsonObject) =
        sendRequest("/api/church-assets/$id/maintenance/$logId", "PATCH", payload)

    /**
     * Renewals mirror the log helpers: POST to create, and PATCH on /renewals/{renewalId} to edit.
     */
    suspend fun createRenewal(id: String, payload: JsonObject) = sendRequest("/api/church-assets/$id/renewals", "POST", payload)

    suspend fun updateRenewal(id: String, renewalId: String, payload: JsonObject) =
        sendRequest("/api/church-assets/$id/renewals/$renewalId", "PATCH", payload)

    /** Records that the renewal was done; the server moves its due date on. */
    suspend fun completeRenewal(id: String, renewalId: String, payload: JsonObject) =
        sendRequest("/api/church-assets/$id/renewals/$renewalId/renew", "POST", payload)

    /**
     * A null file name becomes "receipt" and a null MIME type becomes "application/octet-stream".
     * The parameter order (mimeType, bytes, fileName) differs from uploadMaintenanceFile, so
     * positional calls must follow this order.
     */
    suspend fun uploadReceipt(id: String, logId: String, mimeType: String?, bytes: ByteArray, fileName: String?) =
        uploadMaintenanceFile(id, logId, fileName ?: "receipt", mimeType ?: "application/octet-stream", bytes)

    /** Receipts already uploaded to the church's asset records whose name holds [query]. */
    suspend fun searchReceipts(query: String): APIResult<List<ChurchAssetLogFile>> {
        // Unlike searchFinanceLines, the q parameter is always present. An empty query gives
        // "/api/church-assets/receipts?q=", and "a&b" is encoded to "a%26b".
        val path = "/api/church-assets/receipts?q=" + URLEncoder.encode(query, "UTF-8")
        // The fourth positional argument true takes the place of the named requiresAuth = true
        // used elsewhere.
        return when (val raw = apiClient.executeRaw(path, "GET", null, true)) {
            is APIResult.Success -> try {
                // The reply is decoded as a top-level JSON array of files, not as an object
                // wrapping one.
                APIResult.Success(apiClient.json.decodeFromString<List<ChurchAssetLogFile>>(raw.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }
}
