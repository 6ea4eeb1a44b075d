package app.ministry

/**
 * Fetches the proposals of the "pending" scope; the result is returned unwrapped to callers.
 */
internal suspend fun loadPendingProposals(viewModel: MinistryViewModel) =
    viewModel.repository.getMinistryProposalsByScope("pending")
