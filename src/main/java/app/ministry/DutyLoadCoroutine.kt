package app.ministry

import com.melvaza.churchos.ministry.model.BudgetPollActionResponse
import com.melvaza.churchos.network.APIResult

internal suspend fun dutyLoadCoroutine(
    viewModel: MinistryViewModel,
    dutyId: String,
    plannedCost: String?,
    planId: Int?
): APIResult<BudgetPollActionResponse> {
    // Returns the call's result as is and sets no loading or submitting flag.
    return viewModel.repository.openBudgetPoll(
        proposalId = dutyId,
        note = plannedCost,
        limit = planId
    )
}
