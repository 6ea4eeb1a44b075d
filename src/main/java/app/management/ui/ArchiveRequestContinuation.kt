package app.management.ui

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ArchiveRequestContinuation(
    private val repository: ChurchAssetsApi,
    private val request: ArchiveTarget,
    private val reason: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val body = buildJsonObject {
            put("action", "archive")
            put("reason", reason)
        }
        // The response is returned unchanged for the caller to read.
        return repository.sendRequest(request.path, "PATCH", body)
    }
}
