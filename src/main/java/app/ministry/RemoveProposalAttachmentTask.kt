package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal class RemoveProposalAttachmentTask(
    private val owner: MinistryViewModel,
    private val proposalId: String,
    private val attachmentId: String,
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        owner.proposalActionError.value = null
        // Cancellation is rethrown so the coroutine still stops. Other exceptions set proposalActionError
        // and report false, the same as an API failure.
        try {
            // The reload finishes before callback(true) runs.
            when (val result = owner.repository.deleteProposalAttachment(proposalId, attachmentId)) {
                is APIResult.Success -> { owner.loadProposal(proposalId); callback(true) }
                else -> { owner.proposalActionError.value = (result as? APIResult.Error)?.message ?: "Unable to remove this attachment."; callback(false) }
            }
        } catch (e: Exception) { if (e is CancellationException) throw e; owner.proposalActionError.value = e.message ?: "Unable to remove this attachment."; callback(false) }
    }
}
