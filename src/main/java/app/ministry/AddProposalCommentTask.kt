/*
 * Posts a trimmed comment on a proposal, prepends the returned comment to proposalComments on
 * success, and reports the outcome through onResult while isPosting is raised.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.ProposalAddCommentResponse
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun addProposalCommentTask(
    viewModel: MinistryViewModel,
    proposalId: String,
    commentText: String,
    onResult: (Boolean) -> Unit
) {
    viewModel.isPosting.value = true
    try {
        val trimmed = commentText.trim()
        val result = viewModel.repository.addProposalComment(proposalId, trimmed)
        if (result is APIResult.Success) {
            val newComment = (result.data as ProposalAddCommentResponse).comment
            // The new comment goes first, so [b, a] becomes [c, b, a].
            viewModel.proposalComments.value = listOf(newComment) + viewModel.proposalComments.value
            onResult(true)
        } else {
            onResult(false)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops. Any other exception, including a
        // failed cast above, is reported as false.
        if (e is CancellationException) throw e
        onResult(false)
    } finally {
        viewModel.isPosting.value = false
    }
}
