/*
 * Sends an authenticated DELETE for a member's photo and reports the outcome through Compose
 * state. run raises the loading flag, clears any old error, and treats a success only if its body
 * parses as a map of booleans. On success it bumps the refresh counter, then calls onDeleted;
 * otherwise it writes an error message. The loading flag is lowered in every case.
 */
package app.finance.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString

class DeletePhotoJob(
    private val client: APIClient,
    private val photoId: String,
    private val onDeleted: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val refreshCounter: MutableIntState
) {
    suspend fun run() {
        loadingState.value = true
        errorMessage.value = null
        try {
            val resp = client.executeRaw(
                path = "/api/members/$photoId/photo",
                method = "DELETE",
                jsonBody = null,
                authenticated = true,
                contentType = null,
                headers = emptyMap()
            )
            // A body that does not parse counts as a failed request
            val result = when (resp) {
                is APIResult.Success -> try {
                    // Only the parse is checked; the boolean values themselves are never read.
                    APIResult.Success(client.json.decodeFromString<Map<String, Boolean>>(resp.data))
                } catch (_: Exception) {
                    APIResult.Error(client.somethingWentWrong())
                }
                is APIResult.Error -> resp
                is APIResult.NetworkError -> resp
                is APIResult.Unauthorized -> resp
            }
            if (result is APIResult.Success) {
                refreshCounter.intValue += 1
                onDeleted()
            } else if (result is APIResult.Error) {
                errorMessage.value = result.message
            } else {
                // Reached for NetworkError and Unauthorized results.
                errorMessage.value = "Unable to remove photo."
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; any other exception becomes
            // the error message.
            if (e is CancellationException) throw e
            errorMessage.value = e.message ?: "Failed to remove photo."
        } finally {
            loadingState.value = false
        }
    }

}
