package app.ministry

// Fetches a document identified by two string keys.
internal suspend fun MinistryViewModel.fetchText(first: String, second: String): APIResult<MinistryPage> =
    api.voteBudgetPoll(first, second)
