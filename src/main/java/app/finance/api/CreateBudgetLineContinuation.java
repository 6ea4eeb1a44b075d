/*
 * Keeps the state of a suspended FinanceApi.createBudgetLine call; resuming stores the value and
 * re-enters createBudgetLine with this object.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class CreateBudgetLineContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public CreateBudgetLineContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the rest, so a label of 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.outer.createBudgetLine(null, this);
    }
}
