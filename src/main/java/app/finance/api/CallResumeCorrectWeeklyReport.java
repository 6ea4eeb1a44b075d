/*
 * Continuation frame for FinanceApi.correctWeeklyReport: it stores the value it is resumed with,
 * flags its label, and re-enters that method with itself as continuation.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeCorrectWeeklyReport extends ContinuationFrame {
    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeCorrectWeeklyReport(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // The two nulls fill the leading parameters and this frame goes last; whatever
        // correctWeeklyReport returns is handed back to the resumer as is.
        return this.lambda.correctWeeklyReport(null, null, this);
    }




}
