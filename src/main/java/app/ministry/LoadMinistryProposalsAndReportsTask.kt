/*
 * Fetches discarded proposals and then discarded reports one after the other, storing each list in
 * the view model.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.MinistryProposalsResponse
import com.melvaza.churchos.ministry.model.MinistryReportsResponse
import com.melvaza.churchos.network.APIResult

suspend fun loadMinistryProposalsAndReports(viewModel: MinistryViewModel) {
    val proposalsResult = viewModel.repository.getDiscardedProposals()
    // A non-success result becomes an empty list, clearing earlier data; an exception stops before
    // the reports load.
    viewModel.discardedProposals.value = (proposalsResult as? APIResult.Success)?.data?.proposals ?: emptyList()
    val reportsResult = viewModel.repository.getDiscardedReports()
    viewModel.discardedReports.value = (reportsResult as? APIResult.Success)?.data?.reports ?: emptyList()
}
