/*
 * Fetches an event's budget with an authenticated GET and stores the decoded response in the given
 * state.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/** Loads the event's budget into [state]; null when the request or decoding fails. */

suspend fun fetchEventBudget(
    client: APIClient,
    eventId: String,
    state: MutableState<EventBudgetResponse?>,
) {
    // Every outcome other than a decoded success ends as null, so callers cannot tell network,
    // auth and decoding failures apart.
    state.value =
        when (val result = client.executeRaw("/api/ministry/events/$eventId/budget", "GET", null, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString<EventBudgetResponse>(result.data))
            } catch (_: Exception) {
                // A success whose body fails to decode is turned into the client's generic error,
                // which then also becomes null.
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }.let { (it as? APIResult.Success<EventBudgetResponse>)?.data }
}
