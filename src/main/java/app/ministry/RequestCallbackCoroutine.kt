/*
 * Runs a proposal request under the proposal busy flag and reports through the callback. Success
 * reloads the proposal and passes null; any other result passes an error text.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

import java.util.concurrent.CancellationException

suspend fun RequestCallbackCoroutine(
    viewModel: MinistryViewModel,
    request: suspend () -> APIResult<*>,
    proposalId: String,
    callback: (String?) -> Unit,
    errorMessage: String
) {
    viewModel.proposalBusy.value = true
    try {
        when (val result = request()) {
            is APIResult.Success -> {
                viewModel.loadProposal(proposalId)
                callback(null)
            }
            is APIResult.Error -> {
                val message = result.message
                // A blank server message falls back to errorMessage.
                callback(if (message.isBlank()) errorMessage else message)
            }
            else -> callback(errorMessage)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown, so it is not reported as a failure.
        if (e is CancellationException) throw e
        callback(errorMessage)
    } finally {
        viewModel.proposalBusy.value = false
    }
}
