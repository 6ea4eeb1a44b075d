package app.ministry

import com.melvaza.churchos.ministry.model.BudgetPollActionResponse
import com.melvaza.churchos.network.APIResult

// Casts a budget poll vote.
internal suspend fun MinistryViewModel.sendBudgetPollVote(proposalId: String, vote: String): APIResult<BudgetPollActionResponse> =
    repository.voteBudgetPoll(proposalId, vote)
