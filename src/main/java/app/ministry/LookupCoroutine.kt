package app.ministry

import com.melvaza.churchos.ministry.model.BudgetPollActionResponse
import com.melvaza.churchos.network.APIResult

suspend fun LookupCoroutine(viewModel: MinistryViewModel, amount: String): APIResult<BudgetPollActionResponse> {
    // Forwards amount as the proposal id and returns the result as is.
    return viewModel.repository.closeBudgetPoll(amount)
}
