/*
 * Delegates to the view model's repository to fetch ministry proposals for the "all" scope and
 * returns the APIResult unchanged.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.ministry.model.MinistryProposalsResponse

/** Fetches the proposals for the "all" scope. */
internal class LoadAllProposals(
    private val viewModel: MinistryViewModel,
) {
    suspend fun load(): APIResult<MinistryProposalsResponse> {
        return viewModel.repository.getMinistryProposalsByScope("all")
    }
}
