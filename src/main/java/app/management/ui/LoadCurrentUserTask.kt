/*
 * Fetches the signed-in user from /api/auth/me, decodes the body as CoreRightsMe and puts only its
 * coreRights into the given state.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal suspend fun LoadCurrentUserTask(
    client: APIClient?,
    pendingUserState: MutableState<CoreRightsDto?>
) {
    // Without a client nothing is requested and the state keeps its previous value.
    if (client == null) {
        return
    }
    val result =
        client.executeRaw("/api/auth/me", "GET", null, authenticated = true, contentType = null, headers = emptyMap())
    val decoded = when (result) {
        is APIResult.Success<*> -> {
            try {
                APIResult.Success(
                    client.json.decodeFromString<CoreRightsMe>(result.data as String)
                )
            } catch (_: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
        }

        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> result
    }
    // Errors, including a body that fails to decode, set the state to null.
    pendingUserState.value = ((decoded as? APIResult.Success<*>)?.data as CoreRightsMe?)?.coreRights
}
