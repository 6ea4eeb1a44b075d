/*
 * Continuation frame that keeps the resume value and a state label, and re-enters
 * FinanceApi.getBudget with itself as the continuation on resume.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeGetBudget extends ContinuationFrame {

    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeGetBudget(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // Passes 0 for the int parameter and this frame last; whatever getBudget returns is handed
        // back to the resumer.
        return this.lambda.getBudget(0, this);
    }




}
