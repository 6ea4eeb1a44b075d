/*
 * Keeps the state of a suspended FinanceApi.copyBudgetLinesForward call and re-enters it with
 * itself after storing the resumed value.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class CopyBudgetLinesForwardContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public CopyBudgetLinesForwardContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the lower bits of label are unchanged.
        this.label |= Integer.MIN_VALUE;
        // The two int arguments are passed as 0 here.
        return this.outer.copyBudgetLinesForward(0, 0, this);
    }
}
