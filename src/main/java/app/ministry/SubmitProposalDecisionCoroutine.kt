/*
 * Sends a decision and its note for a proposal. On success it reloads the proposal and calls load;
 * on failure it sets proposalActionError. proposalBusy is cleared in finally, even when an
 * exception is thrown.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.ProposalDecisionPayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun MinistryViewModel.submitProposalDecisionCoroutine(
    proposalId: String,
    status: String,
    note: String,
    callback: (Boolean) -> Unit
) {
    proposalBusy.value = true
    proposalActionError.value = null
    try {
        val payload =
            ProposalDecisionPayload(action = status, note = note)
        when (val result = repository.decideProposal(proposalId, payload)) {
            is APIResult.Success -> {
                loadProposal(proposalId)
                load()
                callback.invoke(true)
            }
            else -> {
                proposalActionError.value = (result as? APIResult.Error)?.message ?: "Unable to submit decision."
                callback.invoke(false)
            }
        }
    } catch (ex: Exception) {
        // Cancellation is rethrown so the coroutine still stops. Any other exception becomes a
        // false callback, with its message as the error.
        if (ex is CancellationException) throw ex
        proposalActionError.value = ex.message ?: "Unable to submit decision."
        callback.invoke(false)
    } finally {
        proposalBusy.value = false
    }
}
