/*
 * Suspend block that sends a PATCH with a JSON body holding action "archive" and the given reason
 * to the target's path. It returns the resulting APIResult unchanged.
 */
package app.management.ui

import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ArchiveRequestContinuation(
    private val repository: ChurchAssetsApi,
    private val request: ArchiveTarget,
    private val reason: String,
) : suspend () -> APIResult<ChurchAssetEnvelope> {
    override suspend fun invoke(): APIResult<ChurchAssetEnvelope> {
        val body = buildJsonObject {
            put("action", "archive")
            put("reason", reason)
        }
        return repository.sendRequest(request.path, "PATCH", body)
    }
}
