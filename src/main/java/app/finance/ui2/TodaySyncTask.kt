/*
 * Fetches the signed-in user's today data and decodes it. On success it publishes the data to
 * state, caches it with a timestamp in private shared preferences under a per-user key, and clears
 * the stale flag. It can also raise the setup-needed flag when setup is not yet marked done for
 * the user and the profile lists a missing sensitive field. On failure it only marks already shown
 * data as stale.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class TodaySyncTask(
    private val client: APIClient,
    private val context: Context,
    private val userKey: String,
    private val settings: SessionViewModel,
    private val todayState: MutableState<TodayPayload?>,
    private val lastSyncState: MutableState<Long?>,
    private val staleState: MutableState<Boolean>,
    private val setupNeeded: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val raw = client.executeRaw(
            path = "/api/me/today",
            method = "GET",
            body = null,
            requiresAuth = true,
        )
        // A decoding failure turns a successful response into a generic error, so a malformed body
        // takes the failure path below like a network error does.
        val result: APIResult<TodayPayload> = when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString<TodayPayload>(raw.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> {
                @Suppress("UNCHECKED_CAST")
                raw as APIResult<TodayPayload>
            }
        }
        if (result is APIResult.Success) {
            val today = result.data
            todayState.value = today
            // Keep the fresh snapshot so the screen can start from cache next time.
            val now = System.currentTimeMillis()
            val editor = context.getSharedPreferences("com.melvaza.churchos.today", Context.MODE_PRIVATE).edit()
            // apply() writes asynchronously, so the cache entry may not yet be on disk when invoke
            // returns, though the in-memory state is already updated.
            editor.putString(
                "today_" + userKey,
                TodayCache.JSON.encodeToString(TodayCacheEntry(now, today)),
            ).apply()
            lastSyncState.value = now
            staleState.value = false
            // The setup flag is only ever set to true here and never cleared. A user who finished
            // setup, or who has no sensitive field missing, leaves its earlier value untouched.
            if (!settings.storage.isFlagSet("profile_setup_done_" + userKey)) {
                if (today.profile.missing.any { it in TodayCache.SENSITIVE_FIELDS }) {
                    setupNeeded.value = true
                }
            }
        } else {
            // Shown data is stale only when an earlier snapshot exists.
            staleState.value = todayState.value != null
        }
    }
}
