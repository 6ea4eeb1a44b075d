package app.ministry

import com.melvaza.churchos.ministry.model.MinistryProposalsResponse
import com.melvaza.churchos.network.APIResult

suspend fun LoadPageCoroutine(viewModel: MinistryViewModel, page: Int): APIResult<MinistryProposalsResponse> {
    // Passes page straight through as the year, unchanged.
    return viewModel.repository.getMinistryProposals(year = page)
}
