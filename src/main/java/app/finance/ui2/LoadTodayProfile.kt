/*
 * Fetches GET /api/me/today, decodes the body as TodayPayload, and on success copies
 * profile.percent into the given state. A request failure or a decode error leaves the state as it
 * was.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

private suspend fun loadTodayProfile(client: APIClient, id: MutableState<Int?>) {
    val result = client.executeRaw("/api/me/today", "GET", null, true, false, null, null, emptyMap())
    val decoded: APIResult<TodayPayload> = when (result) {
        is APIResult.Success -> try {
            // A body that does not parse as TodayPayload is turned into an Error carrying the
            // client's generic message, not a thrown exception.
            APIResult.Success(client.json.decodeFromString(TodayPayload.serializer(), result.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.Unauthorized -> result
        is APIResult.NetworkError -> result
    }
    val today = if (decoded is APIResult.Success) decoded.data else null
    if (today != null) {
        id.value = today.profile.percent
    }
}
