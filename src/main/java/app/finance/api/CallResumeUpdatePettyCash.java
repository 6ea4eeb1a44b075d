/*
 * Continuation frame that keeps the resume value and flags its label, then re-enters
 * FinanceApi.updatePettyCash on the FinanceApi it was built with.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeUpdatePettyCash extends ContinuationFrame {
    public Object result;
    /**
     * The sign bit marks a resumed frame; the OR keeps the low bits, so 3 becomes
     * Integer.MIN_VALUE + 3.
     */
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeUpdatePettyCash(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        return this.lambda.updatePettyCash(null, null, this);
    }




}
