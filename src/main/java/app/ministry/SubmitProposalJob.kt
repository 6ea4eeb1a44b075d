/*
 * Submits a single proposal, holding proposalBusy true and clearing any earlier error meanwhile.
 * On success it reloads that proposal and the overview, then reports true to onResult; an error
 * result or a thrown exception stores a message and reports false.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

class SubmitProposalJob(
    private val viewModel: MinistryViewModel,
    private val proposalId: String,
    private val onResult: (Boolean) -> Unit,
) {
    suspend fun run() {
        viewModel.proposalBusy.value = true
        viewModel.proposalActionError.value = null
        try {
            val result = viewModel.repository.submitProposal(proposalId)
            if (result is APIResult.Success) {
                // Both reloads are called before onResult(true).
                viewModel.loadProposal(proposalId)
                viewModel.load()
                onResult(true)
            } else {
                // A non-success result that is not an Error, or an Error without a message, falls
                // back to the default text.
                viewModel.proposalActionError.value = (result as? APIResult.Error)?.message ?: "Unable to submit this proposal."
                onResult(false)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so it propagates instead of being reported as a failed
            // submit; onResult is skipped, but finally still clears proposalBusy.
            if (e is CancellationException) {
                throw e
            }
            viewModel.proposalActionError.value = e.message ?: "Unable to submit this proposal."
            onResult(false)
        } finally {
            viewModel.proposalBusy.value = false
        }
    }
}
