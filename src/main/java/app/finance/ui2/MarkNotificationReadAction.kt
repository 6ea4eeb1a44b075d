package app.finance.ui2

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.membership.model.OkResponse

class MarkNotificationReadAction(
    private val apiClient: APIClient,
    private val notification: TodayAnnouncement,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        val raw = apiClient.executeRaw(
            "/api/notifications/${notification.id}/read", "POST", null, true
        )
        // The decoded response is not used; the callback runs whatever the outcome
        when (raw) {
            is APIResult.Success -> try {
                // The body must still decode as OkResponse. A mismatch only produces an
                // Error that is discarded.
                APIResult.Success(apiClient.json.decodeFromString(OkResponse.serializer(), raw.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        // This also runs after network errors and Unauthorized, so the callback cannot tell
        // whether marking succeeded.
        onDone()
    }
}
