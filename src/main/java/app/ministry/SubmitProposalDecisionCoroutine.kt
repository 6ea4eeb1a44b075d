package app.ministry

import com.melvaza.churchos.ministry.model.ProposalDecisionPayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import ministry.ui.ValueUpdateLambda

suspend fun MinistryViewModel.submitProposalDecisionCoroutine(
    proposalId: String,
    status: String,
    note: String,
    callback: ValueUpdateLambda
) {
    actionBusy.value = true
    errorMessage.value = null
    try {
        val payload =
            ProposalDecisionPayload(status = status, decisionNote = note)
        when (val result = api.decideProposal(proposalId, payload)) {
            is APIResult.Success -> {
                // The proposal is reloaded only on success, unlike the discard flows.
                loadProposal(proposalId)
                startSync()
                callback.invoke(true)
            }
            else -> {
                errorMessage.value = (result as? APIResult.Error)?.message ?: "Unable to submit decision."
                callback.invoke(false)
            }
        }
    } catch (ex: Exception) {
        // Cancellation is rethrown so the coroutine still stops. Other exceptions become an error
        // message and a false result.
        if (ex is CancellationException) throw ex
        errorMessage.value = ex.message ?: "Unable to submit decision."
        callback.invoke(false)
    } finally {
        // Runs on success, failure and cancellation alike.
        actionBusy.value = false
    }
}
