/*
 * Continuation frame for FinanceApi.submitClaim: on resume it saves the incoming value, sets its
 * label's sign bit and calls that method again with itself as continuation.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeSubmitClaim extends ContinuationFrame {
    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeSubmitClaim(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // Passes null and false for the leading parameters and this frame last; submitClaim's
        // result goes back unchanged to the resumer.
        return this.lambda.submitClaim(null, false, this);
    }




}
