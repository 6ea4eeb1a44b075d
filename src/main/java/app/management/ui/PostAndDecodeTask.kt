/*
 * Sends a JSON body as a POST to the given path, decodes the reply as AssetDetailResponse and
 * reports the outcome through shared Compose states. On success the error is cleared, disposal and
 * history data are reloaded through loadDisposalAndHistory, and then onComplete runs. On any
 * failure, AssetUi's message goes into errorMessage instead.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonObject

internal suspend fun PostAndDecodeTask(
    clientHolder: ChurchAssetsApi,
    path: String,
    bodyObject: JsonObject,
    onComplete: () -> Unit,
    loading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    itemId: String,
    dataState: MutableState<AssetDetailResponse?>,
    refreshState: MutableState<Boolean>
) {
    val client = clientHolder.apiClient
    val result =
        client.executeRaw(path, "POST", bodyObject.toString(), true, contentType = null, closeMode = w6.w.N)
    val decoded = when (result) {
        is APIResult.Success<*> -> {
            try {
                APIResult.Success(
                    client.json.decodeFromString<AssetDetailResponse>(result.data as String)
                )
            } catch (_: Exception) {
                // A body that fails to parse counts as an error, not a success.
                APIResult.Error(client.somethingWentWrong())
            }
        }

        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> result
    }
    // Loading is cleared before branching, so it ends false on every outcome.
    loading.value = false
    when (decoded) {
        is APIResult.Success<*> -> {
            errorMessage.value = null
            loadDisposalAndHistory(clientHolder, itemId, dataState, errorMessage, refreshState)
            onComplete()
        }
        is APIResult.Error ->
            errorMessage.value = AssetUi.errorMessage(decoded)
        is APIResult.Unauthorized ->
            errorMessage.value = AssetUi.errorMessage(decoded)
        is APIResult.NetworkError ->
            errorMessage.value = AssetUi.errorMessage(decoded)
    }
}
