/*
 * Posts a content report as a JSON body and passes success to the callback as a Boolean.
 */
package app.feed

import com.melvaza.churchos.network.APIResult
import org.json.JSONObject

/**
 * Submit a content report via executeRaw.
 */
internal suspend fun PostFeedViewModel.submitReport(
    targetType: String,
    targetId: String,
    reason: String,
    details: String?,
    onResult: (Boolean) -> Unit
) {
    val body = JSONObject().apply {
        put("targetType", targetType)
        put("targetId", targetId)
        put("reason", reason)
        // Null or blank details are left out; otherwise they are sent trimmed.
        if (details != null && !details.isBlank()) {
            put("details", details.trim())
        }
    }
    val result = repository.apiClient.executeRaw("/api/one/report", "POST", body.toString())
    // Any non-Success result gives false.
    onResult(result is APIResult.Success<*>)
}
