/*
 * Submits an account deletion request with the password the user typed and reports the outcome
 * through the Compose states it was given. run raises the loading flag, clears old error and
 * message text and POSTs the password. On success it clears the password field, shows the
 * formatted due time and then hands the confirm, error and result states to loadAccountDeletion.
 * Failures only set the error text.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import kotlinx.serialization.json.put

class DeleteAccountJob(
    private val session: SessionViewModel,
    private val context: Context,
    private val forbiddenMessage: String,
    private val defaultErrorMessage: String,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val messageState: MutableState<String?>,
    private val passwordState: MutableState<String>,
    private val confirmState: MutableState<AccountDeletionStatusResponse?>,
    private val resultState: MutableState<Boolean>,
) {
    /**
     * Loading is lowered only after the request has returned and, on success, after the suspending
     * loadAccountDeletion call has also finished.
     */
    suspend fun run() {
        loadingState.value = true
        errorState.value = null
        messageState.value = null
        val body = kotlinx.serialization.json.buildJsonObject { put("password", passwordState.value) }
        when (
            val result = session.apiClient.executeJSON<kotlinx.serialization.json.JsonObject, AccountDeletionCreateResponse>(
                "/api/account-deletion",
                "POST",
                body,
                useAuth = true,
            )
        ) {
            is com.melvaza.churchos.network.APIResult.Success -> {
                passwordState.value = ""
                val formatted = formatIsoDate(result.data.request.dueAt)
                messageState.value = context.getString(R.string.account_deletion_result, formatted)
                loadAccountDeletion(session, defaultErrorMessage, confirmState, errorState, resultState)
            }
            is com.melvaza.churchos.network.APIResult.Error -> {
                // A 403 gets its own message. Any other HTTP error code falls back to the default
                // text, as do network failures and Unauthorized results.
                errorState.value = when (result.code) {
                    403 -> forbiddenMessage
                    else -> defaultErrorMessage
                }
            }
            is com.melvaza.churchos.network.APIResult.NetworkError,
            is com.melvaza.churchos.network.APIResult.Unauthorized -> errorState.value = defaultErrorMessage
        }
        loadingState.value = false
    }
}
