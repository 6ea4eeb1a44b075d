/*
 * Wraps everything a claim attachment click needs into a reusable () -> Unit object. On invoke it
 * either puts the attachment into the selection state or launches UploadClaimAttachmentJob in the
 * given scope. That job shares this screen's pending, loading, result and refresh states, so the
 * UI follows the outcome through those states.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler for a claim attachment; both [kind] values behave alike.
 * Attachments only the treasurer may remove open a prompt, others are handled in a background job.
 */
private class ClaimAttachmentAction(
    private val kind: Int,
    private val attachment: ClaimAttachment,
    private val errorMessage: MutableState<String>,
    private val selectedAttachment: MutableState<ClaimAttachment?>,
    private val scope: CoroutineScope,
    private val service: FinanceApi,
    private val claimId: String,
    private val onDone: () -> Unit,
    private val pendingState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<String>,
    private val refreshState: MutableState<Long>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Only the exact string "treasurer" takes this path. Any other value, including a
                // blank one, launches the job.
                if (attachment.removable == "treasurer") {
                    // The error is cleared before the attachment is selected, so a message from an
                    // earlier attempt does not carry over.
                    errorMessage.value = ""
                    selectedAttachment.value = attachment
                } else {
                    // The job receives null as its fourth argument, plus the completion callback
                    // and the four states shared with the screen.
                    scope.launch(
                        block = UploadClaimAttachmentJob(service, claimId, attachment, null, onDone, pendingState, loadingState, resultState, refreshState),
                    )
                }
            }
            else -> {
                if (attachment.removable == "treasurer") {
                    errorMessage.value = ""
                    selectedAttachment.value = attachment
                } else {
                    scope.launch(
                        block = UploadClaimAttachmentJob(service, claimId, attachment, null, onDone, pendingState, loadingState, resultState, refreshState),
                    )
                }
            }
        }
    }
}
