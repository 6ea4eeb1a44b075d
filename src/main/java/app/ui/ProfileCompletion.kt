package app.ui

import app.finance.ui2.TodayPayload
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/**
 * The member's profile completion in percent, as today's snapshot (GET /api/me/today) reports it;
 * null when it can't be loaded. [key] only tells the caller when to load again.
 */
suspend fun APIClient.getProfileCompletion(key: String?): Int? {
    val raw = executeRaw("/api/me/today", "GET", null, true) as? APIResult.Success ?: return null
    return runCatching { json.decodeFromString(TodayPayload.serializer(), raw.data).profile.percent }.getOrNull()
}
