/*
 * Resubmits a claim after the user answers a prompt. It clears ackState, builds a new payload from
 * the captured original, and hands that payload to ClaimScreens.resubmitClaim together with the
 * captured scope, states, API and onDone. Branch 0 takes a String acknowledgement code and applies
 * it with withDuplicateAck. Any other branch takes an EventGateExtra and applies it with
 * withEventAnswer.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import com.melvaza.churchos.finance.model.ClaimSubmitPayload;
import com.melvaza.churchos.finance.model.DuplicateWarningModelsKt;
import com.melvaza.churchos.finance.model.EventGateExtra;
import com.melvaza.churchos.finance.model.EventGateModelsKt;

public final class SubmitAckHandler implements J6.c_2 {
    public final int branch;
    public final ClaimSubmitPayload payload;
    public final v0.U_2 ackState;
    public final Z6.d_2 scope;
    public final v0.U_2 resultState;
    public final v0.U_2 errorReporter;
    public final FinanceApi resultCallback;
    public final J6.a_2 onDone;
    public final v0.U_2 loadingState;
    public final v0.U_2 errorState;

    public SubmitAckHandler(ClaimSubmitPayload payload, v0.U_2 ackState, Z6.d_2 scope, v0.U_2 resultState, v0.U_2 errorReporter, FinanceApi resultCallback, J6.a_2 onDone, v0.U_2 loadingState, v0.U_2 errorState, int branch) {
        this.branch = branch;
        this.payload = payload;
        this.ackState = ackState;
        this.scope = scope;
        this.resultState = resultState;
        this.errorReporter = errorReporter;
        this.resultCallback = resultCallback;
        this.onDone = onDone;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object input) {
        FinanceApi financeApi = this.resultCallback;
        v0.U_2 loading = this.loadingState;
        v0.U_2 error = this.errorState;
        Z6.d_2 coroutineScope = this.scope;
        v0.U_2 reporter = this.errorReporter;
        v0.U_2 result = this.resultState;
        J6.a_2 callback = this.onDone;
        v0.U_2 ack = this.ackState;
        ClaimSubmitPayload original = this.payload;

        switch (this.branch) {
            case 0:
                // The input must be a String here, or the cast throws ClassCastException before
                // ackState is touched.
                String ackCode = (String) input;
                // ackState is cleared before the new request starts, so the answered prompt is
                // already gone when resubmitClaim runs.
                ack.setValue(null);
                ClaimScreens.resubmitClaim(coroutineScope, result, reporter, financeApi, callback, ack, loading, error, DuplicateWarningModelsKt.withDuplicateAck(original, ackCode));
                return v6.E_2.a;
            default:
                // The input must be an EventGateExtra here, or the cast throws before ackState is
                // cleared.
                EventGateExtra eventGateExtra = (EventGateExtra) input;
                ack.setValue(null);
                ClaimScreens.resubmitClaim(coroutineScope, result, reporter, financeApi, callback, loading, error, ack, EventGateModelsKt.withEventAnswer(original, eventGateExtra));
                return v6.E_2.a;
        }
    }
}
