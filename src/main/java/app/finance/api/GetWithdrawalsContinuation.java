/*
 * Keeps the state of a suspended FinanceApi.getWithdrawals call; resuming stores the value and
 * re-enters getWithdrawals with this object.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class GetWithdrawalsContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public GetWithdrawalsContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit; for example, 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // The boolean argument is passed as false on this path.
        return this.outer.getWithdrawals(false, this);
    }
}
