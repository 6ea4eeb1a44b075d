/*
 * Saves or publishes the draft of a planning-cycle letter, then reloads the letter. run sends the
 * draft text and its expected version either to the publish endpoint by POST or to the letter
 * endpoint by PATCH. It decodes the reply into a publish or save result and turns the outcome into
 * the shared status, error and saving states. fetchLetter then runs whatever the outcome, and the
 * loading flag is cleared only after that reload.
 */
package app.management.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CyclePublishLetterJob(
    private val cycle: PlanningLetterState,
    private val publish: Boolean,
    private val apiClient: APIClient,
    private val cycleId: String,
    private val authToken: String,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val conflictMessage: String,
    private val fallbackError: String,
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val statusMessage: MutableState<String?>,
    private val saving: MutableState<Boolean>,
    private val letter: MutableState<String>,
    private val letterDraft: MutableState<String>,
    private val letterVersion: MutableState<String?>,
) {
    suspend fun run() {
        loading.value = true
        errorMessage.value = null
        statusMessage.value = null
        // This is read before the request, so publishing a cycle that already had a publish date
        // reports "published again" even when the server's republished flag is false.
        val alreadyPublished = cycle.publishedAt != null
        // Both requests carry the draft and the version it was loaded at.
        val body = buildJsonObject {
            put("text", letterDraft.value)
            // A null version is sent as an explicit JSON null, not left out.
            put("expectedUpdatedAt", letterVersion.value)
        }.toString()
        val result = if (publish) {
            val raw = apiClient.executeRaw(
                path = "/api/annual-planning/cycles/$cycleId/letter/publish",
                method = "POST",
                jsonBody = body,
                authToken = authToken,
                authenticated = true,
                contentType = null,
                headers = emptyMap(),
            )
            // A success whose body fails to decode becomes a generic Error; every other result
            // passes through unchanged.
            when (raw) {
                is APIResult.Success -> try {
                    APIResult.Success(apiClient.json.decodeFromString<LetterPublishResult>(raw.data))
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
                is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> raw
            }
        } else {
            val raw = apiClient.executeRaw(
                path = "/api/annual-planning/cycles/$cycleId/letter",
                method = "PATCH",
                jsonBody = body,
                authToken = authToken,
                authenticated = true,
                contentType = null,
                headers = emptyMap(),
            )
            when (raw) {
                is APIResult.Success -> try {
                    APIResult.Success(apiClient.json.decodeFromString<LetterSaveResult>(raw.data))
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
                is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> raw
            }
        }
        when (result) {
            is APIResult.Success<*> -> {
                saving.value = false
                // A publish result picks the "published" or "published again" text, with the
                // number notified; a save result gets the plain "saved" text.
                statusMessage.value = when (val value = result.data) {
                    is LetterPublishResult -> if (alreadyPublished || value.republished) {
                        context.getString(R.string.management_cycle_letter_published_again, value.notified)
                    } else {
                        context.getString(R.string.management_cycle_letter_published, value.notified)
                    }
                    else -> context.getString(R.string.management_cycle_letter_saved)
                }
                onSuccess()
            }
            is APIResult.Error -> {
                // Only a 409 with one of these two codes counts as a conflict, and only this path
                // and success reset saving.
                if (result.code == 409 && (result.errorCode == "changed_meanwhile" || result.errorCode == "busy")) {
                    saving.value = false
                    errorMessage.value = conflictMessage
                } else {
                    // A blank server message falls back to the generic error; network and
                    // unauthorized results also get the generic error, below.
                    errorMessage.value = result.message.ifBlank { fallbackError }
                }
            }
            else -> errorMessage.value = fallbackError
        }
        // The reload runs after failures and conflicts too, before loading is cleared.
        fetchLetter(apiClient, fallbackError, letter, letterDraft, letterVersion, errorMessage, cycleId)
        loading.value = false
    }
}
