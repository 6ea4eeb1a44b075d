package app.ministry

import com.melvaza.churchos.ministry.model.BudgetPollActionResponse
import com.melvaza.churchos.network.APIResult

internal suspend fun requestBudgetPollOpen(
    viewModel: MinistryViewModel,
    proposalId: String,
    note: String?,
    limit: Int?
): APIResult<BudgetPollActionResponse> {
    // Returns the call's result as is and sets no loading or submitting flag.
    return viewModel.repository.openBudgetPoll(
        proposalId = proposalId,
        note = note,
        limit = limit
    )
}
