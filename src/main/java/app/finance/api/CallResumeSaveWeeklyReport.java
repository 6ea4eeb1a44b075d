/*
 * Continuation frame that records its resume value and a state label, then re-enters
 * FinanceApi.saveWeeklyReport with itself as the continuation.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeSaveWeeklyReport extends ContinuationFrame {
    /**
     * Resuming ORs in Integer.MIN_VALUE and keeps the low bits, so a label of 3 becomes
     * Integer.MIN_VALUE + 3.
     */
    public int label;
    public Object result;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeSaveWeeklyReport(FinanceApi financeApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        return this.lambda.saveWeeklyReport(null, this);
    }
}
