package app.ministry

import com.melvaza.churchos.ministry.model.MinistryProposalsResponse
import com.melvaza.churchos.network.APIResult

/**
 * Passes a null year and returns the raw result untyped.
 */
suspend fun fetchMinistryProposals(viewModel: MinistryViewModel): APIResult<MinistryProposalsResponse> {
    return viewModel.repository.getMinistryProposals(year = null)
}
