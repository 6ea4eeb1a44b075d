package app.ministry

import com.melvaza.churchos.ministry.model.ProposalBudgetFillPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CancellationException

internal suspend fun saveBudgetFill(
    viewModel: ViewModel,
    id: String,
    payload: ProposalBudgetFillPayload,
    onResult: (Boolean) -> Unit
) {
    viewModel.busy.value = true
    viewModel.error.value = null
    try {
        when (val result = viewModel.apiClient.fillProposalBudget(id, payload)) {
            is APIResult.Success<*> -> {
                // Reloads the proposal before success is reported to the caller.
                viewModel.loadProposal(id)
                onResult(true)
            }
            else -> {
                // Non-Error results, or errors without a message, fall back to the generic text.
                viewModel.error.value =
                    (result as? APIResult.Error)?.message ?: "Unable to save this proposal."
                onResult(false)
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown, never shown as an error.
        if (e is CancellationException) throw e
        viewModel.error.value = e.message ?: "Unable to save this proposal."
        onResult(false)
    } finally {
        viewModel.busy.value = false
    }
}
