package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

// GET /api/reports/health — loads the health report; any non-success result clears it.
internal suspend fun fetchHealthReport(
    client: APIClient,
    report: MutableState<ChurchHealthResponse?>,
) {
    val raw = client.executeRaw(
        "/api/reports/health", "GET", null, true,
        contentType = null,
        headers = emptyMap(),
    )
    // A body that fails to decode becomes the client's generic error.
    val decoded: APIResult<ChurchHealthResponse> = when (raw) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(ChurchHealthResponse.serializer(), raw.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
    // Clearing on failure keeps an earlier report from staying on screen. Network, auth and decode
    // failures all give the same null, with no message.
    when (val r = decoded) {
        is APIResult.Success -> report.value = r.data
        else -> report.value = null
    }
}
