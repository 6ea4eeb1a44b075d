package app.ministry

internal suspend fun dutyLoadCoroutine(
    viewModel: MinistryViewModel,
    dutyId: String,
    plannedCost: String?,
    planId: Int?
): Any? {
    // Returns the call's result untyped and sets no loading or submitting flag.
    return viewModel.apiClient.openBudgetPoll(
        dutyId = dutyId,
        plannedCost = plannedCost,
        planId = planId
    )
}
