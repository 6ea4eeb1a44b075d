package app.ministry

import com.melvaza.churchos.network.APIResult

/** Loads the line items for one budget proposal. */
internal class LoadBudgetLines(
    private val viewModel: MinistryViewModel,
    private val proposalId: String,
) {
    suspend fun load() {
        val result = viewModel.repository.getProposalBudgetLines(proposalId)
        // On failure budgetLines keeps whatever it held before; no error is published.
        if (result is APIResult.Success) {
            viewModel.budgetLines.value = result.data.lines
        }
    }
}
