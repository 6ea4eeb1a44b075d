/*
 * Continuation frame for FinanceApi.updateRecurringTemplate: on resume it stores the incoming
 * value, sets its label's sign bit and calls that method again with itself as continuation.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeUpdateRecurringTemplate extends ContinuationFrame {
    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeUpdateRecurringTemplate(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // Passes null, null and this frame last; updateRecurringTemplate's return value goes
        // straight back to whoever resumed this frame.
        return this.lambda.updateRecurringTemplate(null, null, this);
    }




}
