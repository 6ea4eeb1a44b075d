package app.ministry

/**
 * Only the "pending" scope; the result is returned unwrapped to callers.
 */
internal suspend fun loadPendingItems(viewModel: MinistryViewModel) =
    viewModel.repository.getMinistryProposalsByScope("pending")
