package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun MinistryViewModel.syncWithLoadingCoroutine(
    groupId: String,
    forceRefresh: Boolean,
    callback: (Boolean) -> Unit
) {
    proposalBusy.value = true
    errorMessage.value = null
    val result = api.setProposalDiscarded(groupId, forceRefresh )
    // The proposal is reloaded whatever the discard result, before success or failure is handled.
    loadProposal(groupId)
    when (result) {
        is APIResult.Success -> {
            startSync()
            refresh()
            callback(true)
        }
        else -> {
            // Failures other than APIResult.Error get the fixed fallback text.
            errorMessage.value = (result as? APIResult.Error)?.message ?: "Network unavailable"
            callback(false)
        }
    }
    proposalBusy.value = false
}
