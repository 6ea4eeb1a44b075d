package app.ministry

import com.melvaza.churchos.ministry.model.ProposalSubmitPayload
import com.melvaza.churchos.network.APIResult

internal suspend fun proposalSubmitCoroutine(
    viewModel: MinistryViewModel,
    payload: ProposalSubmitPayload,
    callback: (String?) -> Unit
) {
    viewModel.submitting.value = true
    try {
        // Failure results and thrown exceptions both reach the callback as null. Only success
        // passes the new id.
        when (val result = viewModel.repository.createProposal(payload)) {
            is APIResult.Success -> {
                viewModel.load()
                // Sync starts before the callback runs.
                callback(result.data.id)
            }
            else -> callback(null)
        }
    } catch (_: Exception) {
        callback(null)
    } finally {
        viewModel.submitting.value = false
    }
}
