/*
 * Asks the server to send a verification for a member's new email address and reports the outcome
 * through onComplete: null on success, otherwise a message to show.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun requestEmailVerification(
    session: SessionViewModel,
    memberId: String,
    successEmail: String,
    onComplete: (String?) -> Unit,
    fallbackError: String,
    email: String,
    currentPassword: String,
    emailState: MutableState<String>,
    verificationSentState: MutableState<Boolean>,
) {
    val client = session.apiClient
    val rawResult = client.executeRaw(
        "/api/members/$memberId/email/request-verification",
        "POST",
        buildJsonObject {
            // Only the email is trimmed; the password is sent exactly as typed.
            put("email", email.trim())
            put("currentPassword", currentPassword)
        }.toString(),
        true,
        false,
        null,
        null,
        emptyMap(),
    )
    // Decoding only decides the outcome, and the decoded response is not read afterwards. A body
    // that fails to parse counts as an error with the client's generic message.
    val result = when (rawResult) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(OwnEmailVerificationResponse.serializer(), rawResult.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> rawResult
        is APIResult.NetworkError -> rawResult
        is APIResult.Unauthorized -> rawResult
    }
    // NetworkError and Unauthorized carry no message used here, so both report fallbackError. On
    // success the shown email becomes successEmail rather than the typed email, and the sent flag
    // is reset to false.
    when (result) {
        is APIResult.Success -> {
            emailState.value = successEmail
            verificationSentState.value = false
            onComplete(null)
        }

        is APIResult.Error -> onComplete(result.message)
        else -> onComplete(fallbackError)
    }
}
