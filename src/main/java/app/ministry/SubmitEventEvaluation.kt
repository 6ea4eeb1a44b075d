/*
 * Submits an evaluation for one event, then reloads that event's workspace on success before
 * reporting the outcome through a Boolean callback.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.EventEvaluationPayload
import com.melvaza.churchos.network.APIResult

internal class SubmitEventEvaluation(
    private val viewModel: MinistryViewModel,
    private val eventId: String,
    private val payload: EventEvaluationPayload,
    private val onResult: (Boolean) -> Unit,
) {
    suspend fun submit() {
        // Only success counts; an error gives onResult(false) and skips the workspace reload.
        val success = viewModel.repository.submitEventEvaluation(eventId, payload) is APIResult.Success
        if (success) {
            // loadEventWorkspace is called before onResult(true), so the caller hears of success
            // only after the reload call for this event.
            viewModel.loadEventWorkspace(eventId)
            onResult(true)
        } else {
            onResult(false)
        }
    }
}
