package app.ministry

/**
 * Returns the budget-lines API result for this id, without unwrapping it.
 */
suspend fun fetchVolunteerOverviewTask(viewModel: MinistryViewModel, volunteerId: String) =
    viewModel.repository.getProposalBudgetLines(volunteerId)
