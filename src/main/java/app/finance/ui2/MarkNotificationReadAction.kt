package app.finance.ui2

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class MarkNotificationReadAction(
    private val apiClient: APIClient,
    private val notification: TodayAnnouncement,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        val raw = apiClient.executeRaw(
            "/api/notifications/${notification.id}/read", "POST", null, true, headers = null, query = emptyMap()
        )
        // The decoded response is not used; the callback runs whatever the outcome
        when (raw) {
            is APIResult.Success -> try {
                // The body must still decode as AssignmentResponse2. A mismatch only produces an
                // Error that is discarded.
                APIResult.Success(apiClient.json.decodeFromString(AssignmentResponse2.serializer(), raw.data))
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
