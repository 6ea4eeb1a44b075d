package app.ministry

suspend fun LookupCoroutine(viewModel: MinistryViewModel, amount: String): Any? {
    // Forwards amount as pollId and returns the result untyped.
    return viewModel.apiClient.closeBudgetPoll(pollId = amount)
}
