/*
 * Recalls a proposal: it marks the view model busy, clears the previous error, reloads the
 * proposal after the attempt and reports the outcome through onResult.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CancellationException

internal suspend fun recallProposal(
    viewModel: MinistryViewModel,
    id: String,
    onResult: (Boolean) -> Unit
) {
    viewModel.proposalBusy.value = true
    viewModel.proposalActionError.value = null
    try {
        val result = viewModel.repository.recallProposal(id)
        viewModel.loadProposal(id)
        // Only a successful recall refreshes the whole overview through load(); a failure leaves
        // an error message instead.
        if (result is APIResult.Success) {
            viewModel.load()
            onResult(true)
        } else {
            viewModel.proposalActionError.value =
                (result as? APIResult.Error)?.message ?: "Unable to recall this proposal."
            onResult(false)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops instead of showing an error.
        if (e is CancellationException) throw e
        viewModel.proposalActionError.value = e.message ?: "Unable to recall this proposal."
        viewModel.loadProposal(id)
        onResult(false)
    } finally {
        viewModel.proposalBusy.value = false
    }
}
