/*
 * Saves budget fill data for a proposal, sharing the proposal busy flag and error with the
 * proposal recall. On success it reloads the proposal and reports true; otherwise it stores a
 * message and reports false.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.ProposalBudgetFillPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CancellationException

internal suspend fun saveBudgetFill(
    viewModel: MinistryViewModel,
    id: String,
    payload: ProposalBudgetFillPayload,
    onResult: (Boolean) -> Unit
) {
    viewModel.proposalBusy.value = true
    viewModel.proposalActionError.value = null
    try {
        when (val result = viewModel.repository.fillProposalBudget(id, payload)) {
            is APIResult.Success<*> -> {
                viewModel.loadProposal(id)
                onResult(true)
            }
            else -> {
                // A failure that is not an Error, or an Error with a null message, falls back to
                // the generic text.
                viewModel.proposalActionError.value =
                    (result as? APIResult.Error)?.message ?: "Unable to save this proposal."
                onResult(false)
            }
        }
    } catch (e: Exception) {
        // Unlike the recall jobs, a thrown exception does not reload the proposal.
        if (e is CancellationException) throw e
        viewModel.proposalActionError.value = e.message ?: "Unable to save this proposal."
        onResult(false)
    } finally {
        viewModel.proposalBusy.value = false
    }
}
