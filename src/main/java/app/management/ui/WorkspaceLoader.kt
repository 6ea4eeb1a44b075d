/*
 * Fetches the workspace with a GET through executeRaw. On success it decodes the raw body string
 * into MpgWorkspaceResponse with the client's Json instance and stores the result in
 * workspaceState. Error, network-error and unauthorized results pass through unchanged. In every
 * branch, loading is cleared when the function returns.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal suspend fun WorkspaceLoader(
    client: APIClient,
    workspaceState: MutableState<MpgWorkspaceResponse?>,
    loading: MutableState<Boolean>,
) {
    val raw = client.executeRaw(
        "/api/governance/mpg-workspace",
        "GET",
        null,
        true,
        contentType = null,
        headers = emptyMap(),
    )
    val result =
        when (raw) {
            is APIResult.Success ->
                try {
                    // raw.data is cast to String before decoding. A payload that is not a String
                    // and JSON that does not fit the response type both land in the catch, which
                    // turns them into the client's generic error.
                    APIResult.Success(
                        client.json.decodeFromString(
                            MpgWorkspaceResponse.serializer(),
                            raw.data as String,
                        ),
                    )
                } catch (_: Exception) {
                    APIResult.Error(client.somethingWentWrong())
                }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    // On failure, the previously loaded workspace stays. Loading is cleared so the failure can be
    // shown.
    when (result) {
        is APIResult.Success -> {
            // The state is written before loading is cleared, so the data is already present when
            // the loading flag drops.
            workspaceState.value = result.data
            loading.value = false
        }
        else -> {
            loading.value = false
        }
    }
}
