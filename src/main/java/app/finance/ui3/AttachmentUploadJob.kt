/*
 * Runs one claim attachment upload as a suspend block, then writes the outcome into Compose state
 * holders that the screen also reads. The pending flag is cleared whatever the result. On success
 * the pasted attachment is dropped, the response warning is published and onUploaded fires;
 * otherwise an error message derived from the result is shown.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.AttachmentUploadResponse
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class AttachmentUploadJob(
    private val repository: FinanceApi,
    private val eventId: String,
    private val hasUnsaved: String,
    private val attachment: PendingClaimAttachment,
    private val onUploaded: () -> Unit,
    private val pendingClaim: MutableState<Boolean>,
    private val pendingPastedAttachment: MutableState<PendingClaimAttachment?>,
    private val uploadWarning: MutableState<String?>,
    private val uploadError: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = this.repository.uploadClaimAttachment(
            this.eventId,
            this.attachment.bytes,
            this.attachment.fileName,
            this.attachment.mimeType,
            this.hasUnsaved,
        )
        // Cleared before the branch so the busy state ends on both success and failure.
        this.pendingClaim.value = false
        if (result is APIResult.Success) {
            this.pendingPastedAttachment.value = null
            val warning = (result.data as AttachmentUploadResponse).warning
            this.uploadWarning.value = warning
            this.onUploaded.invoke()
        } else {
            this.uploadError.value = FinanceScreens.errorMessageFor(result)
        }
    }
}
