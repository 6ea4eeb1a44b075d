/*
 * A one-argument callback that starts a withdrawal submission again with an adjusted payload, in
 * one of two modes chosen by kind. Kind 0 takes a String and adds a duplicate acknowledgement
 * through withDuplicateAck. Any other kind takes an EventGateExtra and lays its event id and
 * override reason over the payload's values. Both modes clear submitState first and then hand the
 * payload and all stored collaborators and states to startSubmit, which does the submission.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.EventGateExtra
import com.melvaza.churchos.finance.model.WithdrawalDetailData
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.finance.model.withDuplicateAck
import app.finance.api.FinanceApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class WithdrawalSubmitLambda(
    val payload: WithdrawalSubmitPayload,
    val submitState: MutableState<Any?>,
    val scope: CoroutineScope,
    val showError: MutableState<Any?>,
    val details: WithdrawalDetailData?,
    val repository: FinanceApi,
    val onSuccess: () -> Unit,
    val onFailure: () -> Unit,
    val uploadQueue: UploadQueue,
    val onDone: () -> Unit,
    val state1: MutableState<Any?>,
    val state2: MutableState<Any?>,
    val state3: MutableState<Any?>,
    val state4: MutableState<Any?>,
    val state5: MutableState<Any?>,
    val state6: MutableState<Any?>,
    val state7: MutableState<Any?>,
    val state8: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // An argument of the wrong type for the current kind throws ClassCastException.
                val value = p0 as String
                submitState.value = null
                val plusDuplicateAck = payload.withDuplicateAck(value)
                // The arguments are positional: here submitState sits right after state2, while
                // the other branch puts it after state5, so the two calls map the eight states
                // onto startSubmit's parameters differently.
                startSubmit(
                    onSuccess,
                    onFailure,
                    onDone,
                    repository,
                    uploadQueue,
                    scope,
                    details,
                    plusDuplicateAck,
                    showError,
                    state1,
                    state2,
                    submitState,
                    state3,
                    state4,
                    state5,
                    state6,
                    state7,
                    state8,
                )
            }
            else -> {
                val value2 = p0 as EventGateExtra
                submitState.value = null
                val eventId2 = value2.eventId
                // A null eventId or overrideReason in the extra keeps the payload's current value,
                // so the extra can replace these fields but never clear them.
                val s = eventId2 ?: payload.eventId
                val overrideReason2 = value2.overrideReason
                startSubmit(
                    onSuccess,
                    onFailure,
                    onDone,
                    repository,
                    uploadQueue,
                    scope,
                    details,
                    payload.copy(eventId = s, eventProposalOverrideReason = overrideReason2 ?: payload.eventProposalOverrideReason),
                    showError,
                    state1,
                    state2,
                    state3,
                    state4,
                    state5,
                    submitState,
                    state6,
                    state7,
                    state8,
                )
            }
        }
    }
}
