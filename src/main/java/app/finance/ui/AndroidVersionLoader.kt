/*
 * Fetches the Android version info with a GET through the client's raw request call, decodes the
 * body as AndroidVersionInfo and publishes it to the shared state, or publishes null when the
 * request fails.
 */
package app.finance.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class AndroidVersionLoader(
    private val client: APIClient,
    private val versionState: MutableState<AndroidVersionInfo?>
) {
    suspend fun load() {
        val raw = client.executeRaw(
            "/api/app/android-version",
            "GET",
            null,
            false,
            contentType = null,
            headers = emptyMap()
        )
        // Decode a successful raw response; a decoding failure becomes a generic error.
        val result: APIResult<*> = when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString(AndroidVersionInfo.serializer(), raw.data as String))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> raw
        }
        // Any non-success result, including a decoding failure, sets the state to null rather than
        // keeping an earlier value.
        versionState.value = (result as? APIResult.Success<*>)?.data as AndroidVersionInfo?
    }
}
