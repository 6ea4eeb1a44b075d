/*
 * Turns a UI callback's payload into a petty cash submission through PettyCashViewModel.runSubmit,
 * tagged with the request id taken from response.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.PettyCashPaymentPayload
import app.finance.viewmodel.PettyCashViewModel
import app.finance.viewmodel.PettyCashPaymentContinuation
import app.finance.viewmodel.SendReturnContinuation

/**
 * Runs a petty cash action for the request in [response].
 *
 * Two modes:
 * - Mode 0: records a payment with [PettyCashPaymentContinuation].
 * - Any other mode: sends a return note with [SendReturnContinuation].
 */
class PettyCashPaymentSubmitter(private val repository: PettyCashViewModel, private val response: PettyCashDetailResponse, private val resultState: MutableState<Any?>, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 needs a PettyCashPaymentPayload; any other payload type throws a
                // ClassCastException here.
                val payloadTyped = payload as PettyCashPaymentPayload
                val requestId = response.request.id
                // Both modes wrap the same resultState in FieldSetterLambda and differ only in the
                // first argument: 13 here and 14 for the return note.
                val bd = FieldSetterLambda(13, resultState)
                repository.runSubmit(bd, PettyCashPaymentContinuation(repository, requestId, payloadTyped), requestId)
            }
            else -> {
                // The other mode needs the payload to be a String, which is used as the return
                // note.
                val note = payload as String
                val requestId = response.request.id
                val bd = FieldSetterLambda(14, resultState)
                repository.runSubmit(bd, SendReturnContinuation(repository, requestId, note), requestId)
            }
        }
    }

}
