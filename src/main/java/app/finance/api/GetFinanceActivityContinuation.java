/*
 * Keeps the state of a suspended FinanceApi.getFinanceActivity call; resuming saves the value in
 * result and re-enters getFinanceActivity with this object.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class GetFinanceActivityContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public GetFinanceActivityContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets just the sign bit, so the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        // The leading int is 0 and the six remaining arguments are null on this path.
        return this.outer.getFinanceActivity(0, null, null, null, null, null, null, this);
    }
}
