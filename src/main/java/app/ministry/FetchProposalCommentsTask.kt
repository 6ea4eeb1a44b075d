package app.ministry

import com.melvaza.churchos.ministry.model.ProposalCommentsResponse
import com.melvaza.churchos.network.APIResult

suspend fun fetchProposalCommentsTask(viewModel: MinistryViewModel, proposalId: String) {
    // On failure the comments already shown stay in place.
    when (val result = viewModel.api.getProposalComments(proposalId)) {
        is APIResult.Success -> viewModel.comments.value = (result.data as ProposalCommentsResponse).comments
        else -> { }
    }
}
