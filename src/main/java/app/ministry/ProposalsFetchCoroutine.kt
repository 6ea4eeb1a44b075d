/*
 * Reloads the proposals and their permission flags for a given scope; on any result other than
 * success, the current values are kept.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

internal suspend fun loadProposalsByScope(viewModel: MinistryViewModel, scope: String) {
        val result = viewModel.repository.getMinistryProposalsByScope(scope)
        if (result is APIResult.Success) {
            viewModel.proposals.value = result.data.proposals
            viewModel.proposalCan.value = result.data.can
        }
}
