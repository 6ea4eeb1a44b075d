/*
 * Continuation frame for FinanceApi.fetchClaimBudgetLines: on resume it saves the incoming value,
 * sets its label's sign bit and re-enters that method.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeFetchClaimBudgetLines extends ContinuationFrame {

    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeFetchClaimBudgetLines(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // Passes null, null and false for the leading parameters with this frame last; the call's
        // result goes straight back to the resumer.
        return this.lambda.fetchClaimBudgetLines(null, null, false, this);
    }




}
