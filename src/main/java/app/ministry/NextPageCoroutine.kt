package app.ministry

import com.melvaza.churchos.ministry.model.MinistryProposalsResponse
import com.melvaza.churchos.network.APIResult

suspend fun NextPageCoroutine(viewModel: MinistryViewModel, tab: Int): APIResult<MinistryProposalsResponse> {
    // Requests the year after the given one, e.g. 2 requests 3.
    return viewModel.repository.getMinistryProposals(year = tab + 1)
}
