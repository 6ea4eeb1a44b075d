/*
 * Continuation frame for FinanceApi.autoMatchReconciliation: it records the resume value, flags
 * its label as resumed, and calls that method again with itself as the continuation.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeAutoMatchReconciliation extends ContinuationFrame {
    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeAutoMatchReconciliation(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // Passes null for the single leading parameter and this frame last; the call's return
        // value goes straight back to whoever resumed this frame.
        return this.lambda.autoMatchReconciliation(null, this);
    }




}
