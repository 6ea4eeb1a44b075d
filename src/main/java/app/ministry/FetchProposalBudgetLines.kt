/*
 * Fetches proposal budget lines for a start date through the view model's repository.
 */
package app.ministry

suspend fun fetchProposalBudgetLines(viewModel: MinistryViewModel, startDate: String) =
    viewModel.repository.getProposalBudgetLines(startDate)
