/*
 * Submits a claim once and turns the outcome into Compose state. Success clears loading and calls
 * onSuccess. An error is first tested as a possible-duplicate refusal, then as an event-gate
 * refusal. Each refusal either opens a dialog holding a handler that can re-submit, or shows the
 * server message if the payload already answered it. Any other failure sets a fallback error text.
 * loadingState is only ever set to false here, on every path.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.EventGateRefusal
import com.melvaza.churchos.finance.model.PossibleDuplicateRefusal
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi
import app.finance.ui4.CoroutineScopeHolder
import androidx.compose.runtime.MutableState

suspend fun claimSubmitCoroutine(
    claimService: FinanceApi,
    payload: ClaimSubmitPayload,
    onSuccess: () -> Unit,
    loadingState: MutableState<Boolean>,
    duplicateDialog: MutableState<DuplicateRefusalResult?>,
    errorMessage: MutableState<String?>,
    eventRefusal: MutableState<EventGateRefusal?>,
    eventGateDialog: MutableState<EventRefusalResult?>,
    context: CoroutineScopeHolder,
) {
    when (val result = claimService.submitClaim(payload, false)) {
        is APIResult.Success -> {
            setStateValue(loadingState, false)
            onSuccess()
        }
        is APIResult.Error -> {
            val json = claimService.apiClient.json
            // A payload that already carries duplicateAck counts as acknowledged, so a second
            // duplicate refusal shows only its message.
            val acknowledged = payload.duplicateAck != null
            // The server may refuse a possible duplicate; the dialog offers a re-submit.
            val submitAck = SubmitAckHandler(
                payload,
                duplicateDialog,
                context,
                loadingState,
                errorMessage,
                claimService,
                onSuccess,
                eventRefusal,
                eventGateDialog,
                0,
            )
            // The duplicate check runs before the event-gate check, so an error matching both is
            // handled as a duplicate.
            val dup = PossibleDuplicateRefusal.from(result.errorCode, result.message, result.body, json)
            when {
                dup != null -> {
                    // Already acknowledged: show the refusal message instead of the dialog again.
                    if (acknowledged) {
                        errorMessage.value = dup.message
                    } else {
                        // The dialog state receives the refusal together with the handler built
                        // above, which shares all the same state holders.
                        duplicateDialog.value = DuplicateRefusalResult(dup, submitAck)
                    }
                    setStateValue(loadingState, false)
                }
                else -> {
                    val json2 = claimService.apiClient.json
                    val relatedEventId = payload.eventId
                    val overrideReason = payload.eventProposalOverrideReason
                    // A second handler is built for the event-gate dialog. Its state holders are
                    // passed in a different order from the duplicate handler's.
                    val overrideSubmit = SubmitAckHandler(
                        payload,
                        eventGateDialog,
                        context,
                        loadingState,
                        errorMessage,
                        claimService,
                        onSuccess,
                        duplicateDialog,
                        eventRefusal,
                        1,
                    )
                    // Event budget gate refusal: open a dialog that can re-submit.
                    val eventGate = EventGateRefusal.from(result.errorCode, result.message, result.body, json2)
                    when {
                        eventGate != null -> {
                            // eventRefusal is recorded even when only the message is shown.
                            eventRefusal.value = eventGate
                            // Already answered for this event or override: show the server message instead.
                            if (EventGateRefusal.alreadyAnswered(eventGate, relatedEventId, overrideReason)) {
                                errorMessage.value = eventGate.message
                            } else {
                                eventGateDialog.value = EventRefusalResult(eventGate, overrideSubmit)
                            }
                        }
                        else -> errorMessage.value = errorMessage(result, "Unable to submit claim")
                    }
                    // Loading is cleared after either event-gate outcome and after the fallback
                    // error.
                    setStateValue(loadingState, false)
                }
            }
        }
        else -> {
            // Results that are neither Success nor Error get the same fallback text as an
            // unrecognized error.
            errorMessage.value = errorMessage(result, "Unable to submit claim")
            setStateValue(loadingState, false)
        }
    }
}
