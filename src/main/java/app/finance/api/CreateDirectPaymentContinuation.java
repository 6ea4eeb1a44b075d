/*
 * Keeps the state of a suspended FinanceApi.createDirectPayment call; resuming saves the value in
 * result and re-enters createDirectPayment with this object.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class CreateDirectPaymentContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public CreateDirectPaymentContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes, and any count in the lower bits is kept.
        this.label |= Integer.MIN_VALUE;
        return this.outer.createDirectPayment(null, this);
    }
}
