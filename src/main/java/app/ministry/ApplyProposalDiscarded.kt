/*
 * Sets or clears a proposal's discarded flag through the repository. proposalBusy is raised and
 * proposalActionError is cleared first, then success or failure is passed to the callback.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun MinistryViewModel.applyProposalDiscarded(
    proposalId: String,
    discarded: Boolean,
    callback: (Boolean) -> Unit
) {
    proposalBusy.value = true
    proposalActionError.value = null
    val result = repository.setProposalDiscarded(proposalId, discarded )
    // The proposal is reloaded whatever the result, before the result is checked.
    loadProposal(proposalId)
    when (result) {
        is APIResult.Success -> {
            load()
            refresh()
            callback(true)
        }
        else -> {
            proposalActionError.value = (result as? APIResult.Error)?.message ?: "Network unavailable"
            callback(false)
        }
    }
    proposalBusy.value = false
}
