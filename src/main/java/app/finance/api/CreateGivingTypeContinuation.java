/*
 * Keeps the state of a suspended FinanceApi.createGivingType call; resuming stores the value and
 * calls createGivingType again with this object.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class CreateGivingTypeContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public CreateGivingTypeContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set here, and the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.outer.createGivingType(null, this);
    }
}
