/*
 * Builds a follow-up status payload for one event and sends it. On success, eventDetail is
 * replaced with the returned event and onResult gets true; otherwise onResult gets false.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.EventStatusUpdatePayload
import com.melvaza.churchos.network.APIResult
import kotlin.coroutines.cancellation.CancellationException

suspend fun updateEventStatusJob(
    viewModel: MinistryViewModel,
    eventId: String,
    statusName: String,
    progressPercent: Int,
    statusNote: String?,
    onResult: (Boolean) -> Unit
) {
    viewModel.updating.value = true
    try {
        val payload = EventStatusUpdatePayload(
            followUpStatus  = statusName,
            progressPercent = progressPercent,
            note            = statusNote ?: ""
        )
        when (val result = viewModel.repository.updateEventStatus(eventId, payload)) {
            is APIResult.Success -> {
                viewModel.eventDetail.value = result.data
                onResult(true)
            }
            else -> onResult(false)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of reporting a failed update.
        throw e
    } catch (e: Exception) {
        onResult(false)
    } finally {
        // updating is reset whether the call succeeded, failed or threw.
        viewModel.updating.value = false
    }
}
