package app.management2

/**
 * Revokes a treasurer delegation, then reloads tasks whatever the revoke result.
 */
suspend fun reloadAfterAction(
    viewModel: LeadershipViewModel,
    delegationId: String
) {
    viewModel.repository.revokeTreasurerDelegation(delegationId)
    viewModel.loadTasks()
}
