/*
 * Sends a POST to the member ID reissue endpoint through the session's API client and reports the
 * outcome through three Compose states. invoke suspends, so it must run inside a coroutine. The
 * loading state is raised before the request and lowered once a result exists. On success or
 * error, the message state gets a text and the result state acts as an error flag.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class ReissueMemberIdsAction(
    private val viewModel: SessionViewModel,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    private val resultState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        loadingState.value = true
        val client = viewModel.apiClient
        val raw = client.executeRaw(
            "/api/church/membership-settings/reissue-ids",
            "POST",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        // A successful reply whose body is not a string-to-boolean map becomes an Error carrying
        // the client's generic message. Any other result passes through unchanged.
        val result: APIResult<Map<String, Boolean>> = when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(
                    client.json.decodeFromString(MapSerializer(String.serializer(), Boolean.serializer()), raw.data)
                )
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        // Loading is cleared for every outcome, but only Success and Error set the message and
        // flag. NetworkError and Unauthorized leave both as they were.
        loadingState.value = false
        // The flag is cleared on success and raised on error.
        if (result is APIResult.Success) {
            messageState.value = "Member IDs reissued."
            resultState.value = false
        } else if (result is APIResult.Error) {
            messageState.value = result.message
            resultState.value = true
        }
    }
}
