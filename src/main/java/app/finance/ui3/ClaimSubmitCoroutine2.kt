/*
 * Submits a claim payload through the finance API and turns the result into Compose state. A
 * success clears loading, marks the upload queue as submitted and reports the new claim id. An
 * error is first decoded as a possible-duplicate refusal and then as an event-gate refusal. Each
 * refusal either shows a prompt with a retry lambda or, if the payload already answers it, shows a
 * plain error. Every branch ends with loading set to false.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.EventGateRefusal
import com.melvaza.churchos.finance.model.PossibleDuplicateRefusal
import com.melvaza.churchos.network.APIResult

private suspend fun claimSubmitCoroutine2(
    service: FinanceApi,
    payload: ClaimSubmitPayload,
    onSuccess: UploadQueue,
    onCreated: (String) -> Unit,
    loading: MutableState<Boolean>,
    duplicate: MutableState<DuplicateRefusalPrompt?>,
    error: MutableState<String?>,
    eventGate: MutableState<EventGateRefusal?>,
    gateRetry: MutableState<GateRefusalResult?>,
    scope: Z6.d_2,
) {
    when (val result = service.submitClaim(payload, true)) {
        is APIResult.Success -> {
            loading.value = false
            onSuccess.markSubmitted()
            onCreated(result.data.id)
        }

        is APIResult.Error -> {
            val decoded = PossibleDuplicateRefusal.from(
                result.errorCode,
                result.message,
                result.body,
                service.apiClient.json,
            )

            // This lambda is built before the refusal is checked, but only the duplicate prompt
            // below uses it.
            val callbackWithAck = ClaimSubmitLambda(payload, duplicate, scope, loading, error, service, onSuccess, onCreated, eventGate, gateRetry, 0)

            if (decoded != null) {
                // A payload that already carries duplicateAck and is refused again gets an error
                // message instead of a second prompt.
                if (payload.duplicateAck != null) {
                    error.value = decoded.message
                } else {
                    duplicate.value = DuplicateRefusalPrompt(decoded, callbackWithAck)
                }
                loading.value = false
                // Returning here skips event-gate decoding, so a duplicate refusal takes priority.
                return
            }

            val event = EventGateRefusal.from(
                result.errorCode,
                result.message,
                result.body,
                service.apiClient.json,
            )

            if (event != null) {
                eventGate.value = event
                // The refusal counts as answered when the payload's eventId or override reason
                // already meets it, so it is shown as an error instead of being offered for retry.
                if (EventGateRefusal.alreadyAnswered(event, payload.eventId, payload.eventProposalOverrideReason)) {
                    error.value = event.message
                } else {
                    gateRetry.value = GateRefusalResult(event, ClaimSubmitLambda(payload, gateRetry, scope, loading, error, service, onSuccess, onCreated, duplicate, eventGate, 1))
                }
            } else {
                error.value = result.message
            }
            // Loading is cleared for both event refusals and plain server errors, which fall back
            // to the server's message.
            loading.value = false
        }

        is APIResult.NetworkError -> run {
            // A network failure gets a fixed message, whatever the error details are.
            error.value = "Network unavailable"
            loading.value = false
        }

        else -> {
            // Any other result type also gets a fixed generic message.
            error.value = "Unable to submit claim"
            loading.value = false
        }
    }
}
