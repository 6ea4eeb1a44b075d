/*
 * Reads a cached payload from private shared preferences under the key prefixed with today_ and
 * returns its save time with the data. A missing entry, a parse error or any other exception
 * yields null.
 */
package app.finance.ui2

import android.content.Context
import kotlinx.serialization.json.Json

internal object TodayCache {
    val JSON = Json { ignoreUnknownKeys = true; isLenient = true; explicitNulls = false }

    val SENSITIVE_FIELDS = setOf("photo", "phone", "emergencyContact")

    fun readCachedToday(context: Context, key: String): Pair<Long, TodayPayload>? {
        return try {
            val prefs = context.getSharedPreferences("com.melvaza.churchos.today", Context.MODE_PRIVATE)
            val raw = prefs.getString("today_$key", null) ?: return null
            val wrapper = JSON.decodeFromString<TodayCacheEntry>(raw)
            wrapper.savedAt to wrapper.data
        } catch (_: Exception) { null }
    }

}
