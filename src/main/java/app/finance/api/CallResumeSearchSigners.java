/*
 * Continuation frame for FinanceApi.searchSigners: it keeps the value it is resumed with and a
 * label, and calls that method again on the stored FinanceApi.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeSearchSigners extends ContinuationFrame {
    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeSearchSigners(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // Passes null for the one leading parameter and this frame last; searchSigners' return
        // value is handed straight back to the resumer.
        return this.lambda.searchSigners(null, this);
    }




}
