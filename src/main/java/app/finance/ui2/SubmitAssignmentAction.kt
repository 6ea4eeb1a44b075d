/*
 * Sends the user's chosen action for one volunteer assignment as a PATCH request and reflects the
 * outcome in Compose state. Before the request it switches loading on and clears any earlier
 * error. It switches loading off once the response is decoded, whatever the result. A decoded
 * success raises assignmentCount by one, and every other outcome sets a single localized failure
 * message.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.VolunteerGenericResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

class SubmitAssignmentAction(
    private val apiClient: APIClient,
    private val assignmentId: String,
    private val action: String,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val assignmentCount: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true;
        errorMessage.value = null;
        val path: String = "/api/ministry/volunteers/assignments/${assignmentId}";
        // The body is encoded with the same client's Json instance that later decodes the reply.
        val requestBody: String = apiClient.json.encodeToString(TodayRespondBody.serializer(), TodayRespondBody(action));
        val activeClient: APIClient = apiClient;
        val rawResult = activeClient.executeRaw(path, "PATCH", requestBody, true, contentType = null, headers = emptyMap());
        // Decode the raw response body; a body that cannot be parsed becomes a generic error
        val apiResult = when (rawResult) {
            is APIResult.Success<*> -> {
                try {
                    val source = rawResult.data;
                    val json: Json = activeClient.json;
                    // A reply that does not parse as VolunteerGenericResponse counts as a failure,
                    // even if the server accepted the change.
                    APIResult.Success(json.decodeFromString(VolunteerGenericResponse.serializer(), source as String));
                } catch (e: Exception) {
                    APIResult.Error(activeClient.somethingWentWrong());
                }
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> rawResult;
        };
        // Reset before branching so the loading indicator ends on both the success and failure
        // paths.
        loadingState.value = false;

        if (apiResult is APIResult.Success<*>) {
            // Increment assignment count
            assignmentCount.intValue = assignmentCount.intValue + 1;
        } else {
            // Error, network and unauthorized results all share this one message.
            errorMessage.value = context.getString(R.string.ministry_volunteer_wave_failed);
        }
    }
}
