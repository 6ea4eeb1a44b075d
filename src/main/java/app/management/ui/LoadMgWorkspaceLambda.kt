/*
 * Fetches the leadership mg-workspace with a GET, decodes the JSON into MgWorkspaceResponse and
 * writes it to dataState, or writes an error message to errorState. Neither state is cleared
 * first, so a previous value stays until it is overwritten.
 */
package app.management.ui

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState

internal class LoadMgWorkspaceLambda(
    val client: APIClient,
    val label: String,
    val dataState: MutableState<MgWorkspaceResponse?>,
    val errorState: MutableState<String?>,
) {
    suspend fun invoke() {
        val r = client.executeRaw(
            "/api/leadership/mg-workspace",
            "GET",
            null,
            true,
            headers = emptyMap(),
        )
        // A body that fails to decode becomes the client's generic error, so a schema mismatch
        // shows as an Error instead of throwing.
        val mapped =
            when (r) {
                is APIResult.Success -> {
                    try {
                        APIResult.Success(client.json.decodeFromString(MgWorkspaceResponse.serializer(), r.data))
                    } catch (_: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }

                is APIResult.Error -> {
                    r
                }

                is APIResult.NetworkError -> {
                    r
                }

                is APIResult.Unauthorized -> {
                    r
                }
            }
        when (mapped) {
            is APIResult.Success -> {
                dataState.value = mapped.data
            }
            is APIResult.Error -> {
                errorState.value = mapped.message
            }
            else -> {
                errorState.value = label
            }
        }
    }
}
