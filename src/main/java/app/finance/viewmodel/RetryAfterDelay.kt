package app.finance.viewmodel

suspend fun ChurchBudgetViewModel.retry(index: Int, requestId: Long) {
    // Any earlier message is cleared before the load, so only this retry's outcome shows.
    reloadingState.value = true
    messageState.value = null
    loadBudget(index, requestId)
    // Only the latest request clears the reloading flag
    if (requestTracker.isCurrent(requestId)) {
        reloadingState.value = false
    }
}
