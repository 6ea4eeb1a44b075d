/*
 * Creates a proposal with submitting held true, reloads on success and calls the callback with the
 * new id, or with null on a failed result or exception.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.ProposalSubmitPayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun proposalSubmitCoroutine(
    viewModel: MinistryViewModel,
    payload: ProposalSubmitPayload,
    callback: (String?) -> Unit
) {
    viewModel.submitting.value = true
    try {
        when (val result = viewModel.repository.createProposal(payload)) {
            is APIResult.Success -> {
                viewModel.load()
                callback(result.data.id)
            }
            else -> callback(null)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown rather than reported as null, so the coroutine still cancels.
        if (e is CancellationException) throw e
        callback(null)
    } finally {
        viewModel.submitting.value = false
    }
}
