/*
 * Fetches ministry proposals for exactly the given year, with no view state changed.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.MinistryProposalsResponse
import com.melvaza.churchos.network.APIResult

suspend fun fetchProposalsOfYear(viewModel: MinistryViewModel, year: Int): APIResult<MinistryProposalsResponse> {
    // Passes the year through unchanged.
    return viewModel.repository.getMinistryProposals(year = year)
}
