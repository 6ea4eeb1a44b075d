package app.ministry

import com.melvaza.churchos.ministry.model.MinistryProposalsResponse
import com.melvaza.churchos.network.APIResult

suspend fun fetchProposalsOfNextYear(viewModel: MinistryViewModel, year: Int): APIResult<MinistryProposalsResponse> {
    // Requests the year after the given one, e.g. 2 requests 3.
    return viewModel.repository.getMinistryProposals(year = year + 1)
}
