/*
 * Asks the server whether the current user has a giving code and stores the answer as a Boolean in
 * resultState, so it can run as a suspend block in a coroutine scope. A null input skips the
 * request and yields false. Otherwise the raw GET response is decoded into GivingStatusResponse,
 * and every outcome other than a decoded success also yields false.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import app.notifications.SessionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

class CheckGivingEligibility(
    private val holder: SessionViewModel,
    private val input: MutableState<String?>,
    private val resultState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val normalized: String? = input.value;
        val result: MutableState<Boolean> = resultState;
        // Only the input's nullness matters here; its text is not used in the request.
        if (normalized == null) {
            result.value = false;
            return;
        }
        val client: APIClient = holder.apiClient;
        val rawResult = client.executeRaw("/api/stewardship/my-giving?check=1", "GET", null, true, contentType = null, headers = emptyMap());
        // Decode the raw response body; a body that cannot be parsed becomes a generic error
        val apiResult = when (rawResult) {
            is APIResult.Success<*> -> {
                try {
                    val source = rawResult.data;
                    val json: Json = client.json;
                    // A non-String body makes the cast throw, and the catch turns that into the
                    // same generic error as malformed JSON.
                    APIResult.Success(json.decodeFromString(GivingStatusResponse.serializer(), source as String));
                } catch (e: Exception) {
                    APIResult.Error(client.somethingWentWrong());
                }
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> rawResult;
        };
        val success = apiResult as? APIResult.Success<*>;
        val givingStatusResponse = success?.data as GivingStatusResponse?;
        // Error, network failure, unauthorized and undecodable responses all leave
        // givingStatusResponse null, so they read as no code.
        val hasCode: Boolean = givingStatusResponse != null && givingStatusResponse.hasCode;
        result.value = hasCode;
    }
}
