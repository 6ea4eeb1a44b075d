package app.management2

suspend fun reloadAfterAction(
    viewModel: LeadershipViewModel,
    stepId: String
) {
    // The revoke result is ignored; loadTasks runs regardless of outcome.
    viewModel.repository.revokeTreasurerDelegation(stepId)
    viewModel.loadTasks()
}
