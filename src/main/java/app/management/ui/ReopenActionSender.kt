package app.management.ui

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Sends a PATCH request with the "reopen" action to the given path. */
class ReopenActionSender(
    private val apiClient: DataApiClient,
    private val payload: String,
) {
    /**
     * The body is always {"action": "reopen"}. The payload string is used as the request path.
     */
    suspend fun send(): kotlinx.serialization.json.JsonElement? {
        val body =
            buildJsonObject {
                put("action", "reopen")
            }
        return apiClient.sendRequest(
            path = payload,
            method = "PATCH",
            body = body,
        )
    }
}
