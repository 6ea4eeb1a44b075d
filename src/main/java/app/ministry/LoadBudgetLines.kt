package app.ministry

import com.melvaza.churchos.network.APIResult

/** Loads the budget lines from the given start date. */
internal class LoadBudgetLines(
    private val viewModel: MinistryViewModel,
    private val startDate: String,
) {
    suspend fun load() {
        val result = viewModel.repository.getProposalBudgetLines(startDate)
        // On failure budgetLines keeps whatever it held before; no error is published.
        if (result is APIResult.Success) {
            viewModel.budgetLines.value = result.data.lines
        }
    }
}
