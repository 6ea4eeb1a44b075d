package app.ministry

import com.melvaza.churchos.ministry.model.BudgetPollActionResponse
import com.melvaza.churchos.network.APIResult

// Casts a budget poll vote (first: proposal id, second: the vote).
internal suspend fun MinistryViewModel.fetchText(first: String, second: String): APIResult<BudgetPollActionResponse> =
    repository.voteBudgetPoll(first, second)
