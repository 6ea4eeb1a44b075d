/*
 * Passes the repository's event proposal limit result straight to the caller.
 */
package app.ministry

suspend fun fetchEventProposalLimit(viewModel: MinistryViewModel) =
    viewModel.repository.getEventProposalLimit()
