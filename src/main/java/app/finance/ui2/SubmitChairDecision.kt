/*
 * Sends a chair decision for a workflow poll and mirrors its progress into Compose state. It
 * raises the submitting flag, posts the decision with an optional note, then on success stores the
 * decision and reloads the poll through PollUi.fetchWorkflowPoll; each failure kind writes a
 * message to error instead.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult

suspend fun submitChairDecision(
    service: SessionViewModel,
    pollId: String,
    actorMemberId: String,
    generalError: String,
    submitting: MutableState<Boolean>,
    error: MutableState<String?>,
    result: MutableState<String?>,
    note: MutableState<String>,
    poll: MutableState<PollDetailResponse?>,
    pollLoading: MutableState<Boolean>,
    pollError: MutableState<String?>,
) {
    submitting.value = true
    // Clears any earlier error so a retry does not show a stale message.
    error.value = null

    // The note is trimmed and sent as null when blank, so "  ok " goes as "ok" and "   " as null.
    when (
        val response = service.apiClient.executeJSON<PollChairDecisionRequest, PollChairDecisionResponse>(
            "/api/workflow-polls/${pollId}/chair-decision",
            "POST",
            PollChairDecisionRequest(
                decision = actorMemberId,
                note = note.value.trim().ifBlank { null },
            ),
        )
    ) {
        is APIResult.Success -> {
            // Records the value sent as the decision, which is the actor member id.
            result.value = actorMemberId
            // Reload the poll so the decision shows up
            PollUi.fetchWorkflowPoll(
                service,
                pollId,
                pollLoading,
                poll,
                pollError,
            )
        }
        is APIResult.Error -> error.value = response.message.ifBlank { generalError }
        is APIResult.NetworkError -> error.value = generalError
        is APIResult.Unauthorized -> error.value = generalError
    }

    // Reached only after the reload on success has returned, so the submitting flag also covers
    // that refresh.
    submitting.value = false
}
