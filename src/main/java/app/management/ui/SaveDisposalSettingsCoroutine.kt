/*
 * Sends the disposal settings form as a PATCH request and reports the outcome through two states.
 * The body is built from the review-unit and threshold text states. The raw response text is
 * decoded into DisposalSettings, and only a successful decode updates resultState. messageState
 * always receives either the success message or the mapped error text.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SaveDisposalSettingsCoroutine(
    private val repository: ChurchAssetsApi,
    private val successMessage: String,
    private val reviewUnitState: MutableState<Any?>,
    private val thresholdState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
) {
    suspend fun run() {
        val client = repository.apiClient
        val body =
            buildJsonObject {
                // An empty review-unit string is sent as JSON null rather than "", while "u1" is
                // sent as "u1".
                put(
                    "reviewUnitId",
                    (reviewUnitState.value as String).takeIf { it.isNotEmpty() }?.let(::JsonPrimitive) ?: JsonNull,
                )
                // The threshold goes out as trimmed text, not a number: " 25 " becomes "25".
                put("threshold", (thresholdState.value as String).trim())
            }.toString()
        val rawResult =
            client.executeRaw(
                endpoint = "/api/church-assets/disposal-settings",
                method = "PATCH",
                body = body,
                requiresAuth = true,
                queryParams = null,
                headers = emptyMap(),
            )
        // Error, NetworkError and Unauthorized results pass through unchanged; only Success is
        // decoded.
        val result =
            when (rawResult) {
                is APIResult.Success ->
                    try {
                        // rawResult.data must be the body as a String; any Exception while
                        // decoding turns the success into an error carrying the client's generic
                        // message.
                        APIResult.Success(client.json.decodeFromString(DisposalSettings.serializer(), rawResult.data as String))
                    } catch (e: Exception) {
                        APIResult.Error(message = client.somethingWentWrong())
                    }
                is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> rawResult
            }
        if (result is APIResult.Success) {
            resultState.value = (result as APIResult.Success<Any?>).data as DisposalSettings
        }
        messageState.value = if (result is APIResult.Success) successMessage else ApiErrorMapper.errorMessage(result)
    }
}
