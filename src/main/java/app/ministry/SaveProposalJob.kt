/*
 * Sends a proposal update, tracks it in saving and saveError, and reports success or failure to
 * the onResult callback.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.ProposalUpdatePayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun saveProposalJob(
    viewModel: MinistryViewModel,
    proposalId: String,
    payload: ProposalUpdatePayload,
    onResult: (Boolean) -> Unit
) {
    viewModel.saving.value = true
    viewModel.saveError.value = null
    try {
        when (val result = viewModel.repository.updateProposal(proposalId, payload)) {
            is APIResult.Success -> {
                // loadProposal and then load are called before onResult(true) is invoked.
                viewModel.loadProposal(proposalId)
                viewModel.load()
                onResult(true)
            }
            else -> {
                // Only an APIResult.Error carries a message; any other non-success result gets the
                // generic text.
                viewModel.saveError.value = (result as? APIResult.Error)?.message
                    ?: "Unable to save this proposal."
                onResult(false)
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown instead of being reported as a failed save.
        throw e
    } catch (e: Exception) {
        viewModel.saveError.value = e.message ?: "Unable to save this proposal."
        onResult(false)
    } finally {
        viewModel.saving.value = false
    }
}
