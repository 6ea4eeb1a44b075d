/*
 * Marks a department budget complete or not complete by POSTing a JSON flag, while driving the
 * caller's loading and error states. It sets loading and clears the error first, turns the raw
 * response into an APIResult, maps that to a message or null, then clears loading and calls
 * onDone.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CompleteBudgetAction(
    val client: APIClient,
    val budgetId: String,
    val fallbackError: String,
    val onDone: () -> Unit,
    val loading: MutableState<Boolean>,
    val error: MutableState<String?>,
    val complete: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        error.value = null
        val path = "/api/annual-planning/department-budgets/$budgetId/complete"
        val body = buildJsonObject { put("complete", complete) }.toString()
        // Only a Success body is decoded; the other outcomes pass through unchanged.
        val raw = client.executeRaw(path, "POST", body, true, headers = emptyMap())
        val result = when (raw) {
            is APIResult.Success -> try {
                val decoded = client.json.decodeFromString(CompleteResult.serializer(), raw.data as String)
                // A response decoded with ok false becomes an error carrying fallbackError, while
                // a body that fails to decode gets the client's generic message.
                if (decoded.ok) APIResult.Success(decoded) else APIResult.Error(fallbackError)
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> raw
        }
        // A non-blank server message is shown in place of the fallback text.
        error.value = when {
            // Network and unauthorized outcomes reach the else branch and show fallbackError.
            result is APIResult.Success -> null
            result is APIResult.Error && !result.message.isBlank() -> result.message
            else -> fallbackError
        }
        loading.value = false
        // Runs after loading is cleared and the error is set, on every path that returns normally.
        onDone()
    }
}
