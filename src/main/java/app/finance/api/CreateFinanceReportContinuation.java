/*
 * Keeps the state of a suspended FinanceApi.createFinanceReport call; resuming saves the value in
 * result and re-enters createFinanceReport with this object.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class CreateFinanceReportContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public CreateFinanceReportContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds the sign bit to label, so 1 becomes 0x80000001 and the low bits stay the same.
        this.label |= Integer.MIN_VALUE;
        return this.outer.createFinanceReport(null, this);
    }
}
