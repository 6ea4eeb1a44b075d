/*
 * Fetches the volunteer rota overview for the number of weeks held in weeksState and writes either
 * the decoded data or an error message into the caller's Compose states. The request is
 * authenticated and decoded with the client's own Json instance, and error, network and
 * unauthorized results pass through unchanged.
 */
package ministry.ui

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.Json
import androidx.compose.runtime.MutableState

internal suspend fun loadRotaOverview(
    activeClient: APIClient,
    context: String,
    weeksState: MutableState<Int>,
    rotaState: MutableState<RotaOverview?>,
    errorState: MutableState<String?>,
) {
    // Clears any earlier error before the request so a successful reload leaves no stale message;
    // rotaState is not cleared when a later load fails.
    errorState.value = null
    val response = activeClient.executeRaw(
        path = "/api/ministry/volunteers/rota-overview?weeks=${weeksState.value}",
        method = "GET",
        body = null,
        requiresAuth = true,
    )
    // Decode the raw body; a malformed payload becomes a generic error
    val result: APIResult<RotaOverview> = when (response) {
        is APIResult.Success -> try {
            val json: Json = activeClient.json
            APIResult.Success(json.decodeFromString<RotaOverview>(response.data))
        } catch (_: Exception) {
            APIResult.Error(message = activeClient.somethingWentWrong())
        }
        is APIResult.Error -> response
        is APIResult.NetworkError -> response
        is APIResult.Unauthorized -> response
    }
    when (result) {
        is APIResult.Success -> rotaState.value = result.data
        else -> errorState.value = errorMessage(result, context)
    }
}
