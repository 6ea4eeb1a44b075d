/*
 * Keeps the state of a suspended FinanceApi.addPettyCashTransaction call; resuming saves the value
 * in result and calls that method again with itself.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class AddPettyCashTransactionContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public AddPettyCashTransactionContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets just the top bit; a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Both data arguments are null on this path.
        return this.outer.addPettyCashTransaction(null, null, this);
    }
}
