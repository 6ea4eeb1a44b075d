/*
 * Keeps the state of a suspended FinanceApi.updateWithdrawalPayeeName call; resuming saves the
 * value and calls that method again with itself.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class UpdateWithdrawalPayeeNameContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public UpdateWithdrawalPayeeNameContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        // All three data arguments are null on this path.
        return this.outer.updateWithdrawalPayeeName(null, null, null, this);
    }
}
