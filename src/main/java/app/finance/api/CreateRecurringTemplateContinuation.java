/*
 * Keeps the state of a suspended FinanceApi.createRecurringTemplate call; resuming saves the value
 * and re-enters createRecurringTemplate with this object.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class CreateRecurringTemplateContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public CreateRecurringTemplateContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit only, so the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.outer.createRecurringTemplate(null, this);
    }
}
