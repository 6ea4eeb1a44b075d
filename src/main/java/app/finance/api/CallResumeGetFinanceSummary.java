/*
 * Continuation frame for FinanceApi.getFinanceSummary: on resume it keeps the incoming value,
 * flags its label and calls that method again with itself as continuation.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeGetFinanceSummary extends ContinuationFrame {

    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeGetFinanceSummary(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // Passes 0 for the int parameter and this frame last; getFinanceSummary's return value
        // goes back unchanged to the resumer.
        return this.lambda.getFinanceSummary(0, this);
    }




}
