/*
 * Sends a password-change request built from two form fields and reports the outcome through
 * shared Compose states. invoke turns loading on and clears the old error. It posts the JSON body,
 * decodes the reply as a string-to-boolean map, and turns loading off before it writes either the
 * success message with the callback or an error text. The UI reads the same MutableState objects
 * the caller passes in, so each write here shows up on screen.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ChangePasswordCoroutine(
    private val clientHolder: SessionViewModel,
    private val onSuccess: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val currentPassword: MutableState<String?>,
    private val newPassword: MutableState<String?>,
    private val successMessage: MutableState<String?>,
) {
    suspend operator fun invoke() {
        isLoading.value = true
        // Clearing first keeps an error from an earlier attempt off the screen while this request
        // runs.
        errorMessage.value = null
        val body = buildJsonObject {
            // A null field state is written as a JSON null rather than left out of the body.
            put("currentPassword", currentPassword.value)
            put("newPassword", newPassword.value)
        }
        val client: APIClient = clientHolder.apiClient
        val raw = client.executeRaw(
            "/api/auth/change-password",
            "POST",
            body.toString(),
            true,
            contentType = null,
            headers = emptyMap(),
        )
        // A response body that cannot be decoded is reported as a generic error.
        val result = when (raw) {
            is APIResult.Success -> try {
                // The map's entries are never read, so any reply that decodes counts as a success.
                APIResult.Success(client.json.decodeFromString<Map<String, Boolean>>(raw.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        // Loading is cleared before the branches, so onSuccess already sees it as false.
        isLoading.value = false
        // An Error shows the server's message, while NetworkError and Unauthorized share one fixed
        // text.
        when (result) {
            is APIResult.Success -> {
                successMessage.value = "Password changed successfully."
                onSuccess()
            }
            is APIResult.Error -> errorMessage.value = result.message
            else -> errorMessage.value = "Unable to change password."
        }
    }

}
