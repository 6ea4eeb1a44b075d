/*
 * Submits an event with submitting held true, then calls the callback with true and the new id, or
 * with false and null on any failed result or exception.
 */
package app.ministry

import app.finance.ui3.CreateEventResultHandler
import com.melvaza.churchos.ministry.model.EventSubmitPayload
import com.melvaza.churchos.network.APIResult
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun eventSubmitCoroutine(
    viewModel: MinistryViewModel,
    payload: EventSubmitPayload,
    callback: CreateEventResultHandler
) {
    viewModel.submitting.value = true
    try {
        when (val result = viewModel.repository.submitEvent(payload)) {
            is APIResult.Success -> {
                viewModel.load()
                callback(true, result.data.id)
            }
            else -> callback(false, null)
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation ends the coroutine instead of being reported as a failed
        // submission.
        throw e
    } catch (_: Exception) {
        callback(false, null)
    } finally {
        viewModel.submitting.value = false
    }
}
