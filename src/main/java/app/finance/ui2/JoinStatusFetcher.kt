/*
 * Fetches the join status from the server and writes it into two Compose states. The raw GET body
 * is decoded into JoinStatusResponse, and only a successful decode updates the states, so any
 * error leaves their previous values in place.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult

class JoinStatusFetcher(
    private val repository: SessionViewModel,
    private val statusState: MutableState<String>,
    private val churchNameState: MutableState<String?>
) {
    suspend fun fetch() {
        val client = repository.apiClient
        val raw = client.executeRaw("/api/me/join-status", "GET", null, true, headers = emptyMap())
        val result: APIResult<JoinStatusResponse> = when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString(JoinStatusResponse.serializer(), raw.data))
            } catch (e: Exception) {
                // A body that fails to decode becomes an Error, so the states below stay
                // unchanged.
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        (result as? APIResult.Success)?.data?.let { resp ->
            statusState.value = if (resp.state == "rejected") "rejected" else "pending"
            // Only "rejected" passes through to the status above, and every other state shows as
            // "pending". A null churchName clears the stored name.
            churchNameState.value = resp.churchName
        }
    }
}
