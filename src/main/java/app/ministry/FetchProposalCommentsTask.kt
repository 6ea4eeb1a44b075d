/*
 * Replaces proposalComments with the comments fetched for one proposal; any non-success result
 * keeps the list already shown.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.ProposalCommentsResponse
import com.melvaza.churchos.network.APIResult

suspend fun fetchProposalCommentsTask(viewModel: MinistryViewModel, proposalId: String) {
    when (val result = viewModel.repository.getProposalComments(proposalId)) {
        is APIResult.Success -> viewModel.proposalComments.value = (result.data as ProposalCommentsResponse).comments
        else -> { }
    }
}
