/*
 * Drives account deletion through shared Compose states. invoke raises isDeleting, clears
 * deleteError and churchRef, and sends a DELETE with no body. It checks only that the reply
 * decodes as AccountDeletionCancelResponse. On failure the fixed failureMessage goes to
 * deleteError. On success successMessage goes to churchRef and the call waits for
 * loadAccountDeletion, which receives deleteError, refreshError and isRefreshing. isDeleting stays
 * true until that reload returns.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/**
 * Sends the account-deletion DELETE request and, when it succeeds, reloads
 * the account-deletion state from the server.
 */
class DeleteAccountCoroutine(
    private val clientHolder: SessionViewModel,
    private val successMessage: String,
    private val failureMessage: String,
    private val isDeleting: MutableState<Boolean>,
    private val deleteError: MutableState<String?>,
    private val churchRef: MutableState<String?>,
    private val refreshError: MutableState<AccountDeletionStatusResponse?>,
    private val isRefreshing: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        isDeleting.value = true
        deleteError.value = null
        // churchRef is cleared so that the success text from an earlier run does not stay visible
        // during this one.
        churchRef.value = null
        val client: APIClient = clientHolder.apiClient
        val raw = client.executeRaw(
            "/api/account-deletion",
            "DELETE",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        // A response body that cannot be decoded is reported as a generic error.
        val result = when (raw) {
            is APIResult.Success -> try {
                // The decoded object is dropped after this point; decoding only decides success or
                // failure.
                APIResult.Success(client.json.decodeFromString<AccountDeletionCancelResponse>(raw.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        // Every non-success result, including a reply that fails to decode, maps to the same
        // failureMessage, so any server message is not shown.
        if (result !is APIResult.Success) {
            deleteError.value = failureMessage
        } else {
            // churchRef receives the success text, which is what the UI shows after deletion.
            churchRef.value = successMessage
            // The reload is awaited here, so isDeleting still reads true while it runs.
            loadAccountDeletion(
                clientHolder,
                failureMessage,
                refreshError,
                deleteError,
                isRefreshing,
            )
        }
        // Reached on both branches, so the deleting flag is always lowered when the call returns
        // normally.
        isDeleting.value = false
    }
}
