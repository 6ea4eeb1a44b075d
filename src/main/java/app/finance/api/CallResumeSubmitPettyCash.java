/*
 * Continuation frame for FinanceApi.submitPettyCash: it holds its resume value and a label, and
 * re-enters that method with itself as continuation when resumed.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeSubmitPettyCash extends ContinuationFrame {
    public Object result;
    /**
     * The OR sets only the sign bit, so a label of 2 becomes Integer.MIN_VALUE + 2 and its low
     * bits are kept.
     */
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeSubmitPettyCash(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        return this.lambda.submitPettyCash(null, this);
    }




}
