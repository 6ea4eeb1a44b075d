/*
 * Fetches the annual-planning cycles with an authenticated GET and decodes the raw body into
 * BjCyclesResponse. The result is written to the given state. Error, network failure, unauthorized
 * and decode failure all end with the state set to null.
 */
package app.finance.ui3

import com.melvaza.churchos.management.model.BjCyclesResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState

internal suspend fun loadBjCycles(
    client: APIClient,
    state: MutableState<BjCyclesResponse?>,
) {
    val result =
        client.executeRaw(
            rawPath = "/api/annual-planning/cycles",
            method = "GET",
            jsonBody = null,
            useAuth = true,
            headers = null,
            queryParams = emptyMap(),
        )
    val mapped =
        when (result) {
            is APIResult.Success -> {
                try {
                    // If decoding throws, the exception becomes an error result, so a malformed
                    // body takes the same path as a failed request.
                    client.json.decodeFromString(BjCyclesResponse.serializer(), result.data)
                        .let { payload -> APIResult.Success(payload) }
                } catch (e: Exception) {
                    APIResult.Error(client.somethingWentWrong())
                }
            }

            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> result
        }
    // Only a Success yields a value. Every other outcome writes null, which clears any earlier
    // value.
    state.value = (mapped as? APIResult.Success<*>)?.data as BjCyclesResponse?
}
