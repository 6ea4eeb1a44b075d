/*
 * Asks the server whether the mg workspace may be used and writes the answer to pendingState.
 * Without a client, load sets it to false immediately. Otherwise it sends a GET to the workspace
 * endpoint and decodes the raw body into MgWorkspaceResponse. The result is true only when
 * decoding succeeds and canWorkspace is set.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.Json

private class MgWorkspaceLoader(
    private val apiClient: APIClient?,
    private val pendingState: MutableState<Boolean>,
) {
    suspend fun load() {
        val apiClient = apiClient
        if (apiClient == null) {
            pendingState.value = false
            return
        }

        val response = apiClient.executeRaw(
            "/api/leadership/mg-workspace",
            "GET",
            null,
            true,
            headers = emptyMap(),
        )
        val workspace: APIResult<*> = when (response) {
            is APIResult.Success -> try {
                val json: Json = apiClient.json
                APIResult.Success(json.decodeFromString(MgWorkspaceResponse.serializer(), response.data as String))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error,
            is APIResult.NetworkError,
            is APIResult.Unauthorized,
            -> response
        }
        // Any non-success result yields null here, which makes pendingState false.
        val data = (workspace as? APIResult.Success<*>)?.data as MgWorkspaceResponse?
        pendingState.value = data != null && data.canWorkspace
    }
}
