/*
 * Fetches one governance document into documentDetail, sending API errors and thrown exceptions to
 * errorMessage.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

import java.util.concurrent.CancellationException

suspend fun LeadershipViewModel.loadGovernanceDocument(documentId: String) {
    isError.value = true
    try {
        when (val result = repository.getGovernanceDocument(documentId)) {
            is APIResult.Success -> documentDetail.value = result.data
            is APIResult.Error   -> errorMessage.value = result.message
            else -> Unit
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates rather than being reported.
        throw e
    } catch (e: Exception) {
        errorMessage.value = e.message
    } finally {
        // Runs on success, failure and cancellation alike.
        isError.value = false
    }
}
