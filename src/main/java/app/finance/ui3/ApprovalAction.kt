/*
 * Sends an approve decision for one claim batch and puts the outcome into the screen's shared
 * Compose states. On success the note is cleared, the claim details are reloaded and onDone runs.
 * An error response is checked for an event gate refusal, which becomes either a refusal prompt
 * that carries a WithdrawalListBuilder or a plain error message. Once the outcome is handled,
 * submittingState is set back to false.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.EventGateRefusal
import com.melvaza.churchos.network.APIResult

private class ApprovalAction(
    private val service: FinanceApi,
    private val batchId: String,
    private val note: String,
    private val onDone: () -> Unit,
    private val noteState: MutableState<String>,
    private val claimState: MutableState<ClaimBatchResponse?>,
    private val selectedState: MutableState<String?>,
    private val attachmentsState: MutableState<List<ClaimAttachment>>,
    private val paymentsState: MutableState<List<ClaimPayment>>,
    private val refusalState: MutableState<EventRefusalAction?>,
    private val errorState: MutableState<String?>,
    private val submittingState: MutableState<Boolean>,
    private val scopeHolder: CoroutineScopeHolder
) {

    suspend operator fun invoke() {
        // A blank note is sent as null. Only an APIResult.Error is kept for the refusal check
        // below, and any other result that is not a success goes straight to errorState.
        val decision = when (val result = service.decideClaim(batchId, "approve", noteState.value.ifBlank { null }, note)) {
            is APIResult.Success -> {
                noteState.value = ""
                loadClaimDetails(service, batchId, claimState, selectedState, attachmentsState, paymentsState)
                onDone()
                null
            }
            is APIResult.Error -> result
            else -> {
                errorState.value = apiErrorMessage(result)
                null
            }
        }
        if (decision != null) {
            val body = decision.body
            val json = service.apiClient.json
            val buildList = WithdrawalListBuilder(
                onDone, service, scopeHolder, batchId, refusalState, submittingState,
                noteState, claimState, selectedState, attachmentsState, paymentsState, errorState
            )
            val refusal = EventGateRefusal.from(decision.errorCode, decision.message, body, json)
            when {
                refusal != null -> {
                    // When alreadyAnswered holds for this note, the refusal's message is shown as
                    // an error instead of opening the refusal prompt.
                    if (EventGateRefusal.alreadyAnswered(refusal, null, note)) {
                        errorState.value = refusal.message
                    } else {
                        refusalState.value = EventRefusalAction(refusal, buildList)
                    }
                }
                else -> errorState.value = apiErrorMessage(decision)
            }
        }
        // Reached after both the success path and the error path, so the submitting flag is
        // cleared either way.
        submittingState.value = false
    }
}
