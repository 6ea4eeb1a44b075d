/*
 * Loads one proposal's detail into proposal, with isProposalLoading true while the call runs. The
 * finally block clears the flag even if the repository call throws.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadProposalDetail(viewModel: MinistryViewModel, proposalId: String) {
    viewModel.isProposalLoading.value = true
    try {
        // On failure proposal keeps its previous value.
        val proposalDetail = viewModel.repository.getProposalDetail(proposalId)
        if (proposalDetail is APIResult.Success) {
            viewModel.proposal.value = proposalDetail.data
        }
    } finally {
        viewModel.isProposalLoading.value = false
    }
}
