/*
 * Submits a re-route of one approval request using the trimmed reason text, then writes the
 * outcome into Compose state holders that the caller owns. On success it resets the form, loads a
 * fresh preview and calls the completion callback. On a failure carrying an error code, it
 * refreshes the preview and records the code. Any other failure sets a readable message instead.
 * inProgressState is cleared on every path, while loadingState is cleared only on success.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ReroutePreview
import com.melvaza.churchos.network.APIResult

class RerouteLoader(
    private val repository: FinanceApi,
    private val requestId: String,
    private val targetId: String,
    private val defaultNote: String,
    private val onComplete: () -> Unit,
    private val reasonState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val noteState: MutableState<String>,
    private val previewState: MutableState<ReroutePreview?>,
    private val errorCodeState: MutableState<String?>,
    private val errorMessageState: MutableState<String?>,
    private val inProgressState: MutableState<Boolean>
) {
    suspend fun load() {
        val trimmed = reasonState.value.trim()
        val reroute = repository.rerouteApproval(requestId, targetId, trimmed)
        if (reroute is APIResult.Success<*>) {
            loadingState.value = false
            reasonState.value = ""
            noteState.value = defaultNote
            val preview = repository.fetchReroutePreview(requestId, targetId)
            // If the preview fetch fails, the preview becomes null here, unlike the coded-failure
            // branch, which keeps the old one.
            previewState.value = (preview as? APIResult.Success<*>)?.data as ReroutePreview?
            onComplete.invoke()
            inProgressState.value = false
            return
        }
        val failure = (reroute as? APIResult.Error)?.errorCode.orEmpty()
        // A code made only of whitespace fails this check and falls through to the generic message
        // branch.
        if (failure.isNotEmpty() && !failure.isBlank()) {
            // A coded failure refreshes the preview, keeping the current one when none comes back
            val preview = repository.fetchReroutePreview(requestId, targetId)
            val successfulPreview = preview as? APIResult.Success<*>
            val latestPreview = successfulPreview?.data as ReroutePreview?
            previewState.value = latestPreview ?: previewState.value
            errorCodeState.value = failure
            inProgressState.value = false
            return
        }
        // This is reached for any non-success result whose error code is absent or blank.
        errorMessageState.value =
            ApiResultMessages.messageFor(reroute, "Couldn't re-route this request.")
        inProgressState.value = false
    }
}
