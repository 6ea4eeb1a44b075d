/*
 * Asks the repository to close a proposal's budget poll; no view state changes here.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.BudgetPollActionResponse
import com.melvaza.churchos.network.APIResult

suspend fun requestBudgetPollClose(viewModel: MinistryViewModel, proposalId: String): APIResult<BudgetPollActionResponse> {
    // Returns the result as is.
    return viewModel.repository.closeBudgetPoll(proposalId)
}
