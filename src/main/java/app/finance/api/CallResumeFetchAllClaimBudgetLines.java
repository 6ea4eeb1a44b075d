/*
 * Continuation frame that records its resume value and a state label, then calls
 * FinanceApi.fetchAllClaimBudgetLines again, passing itself as the only argument.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeFetchAllClaimBudgetLines extends ContinuationFrame {

    public Object result;
    /**
     * Resuming ORs in Integer.MIN_VALUE, leaving the low bits intact, so a label of 1 reads as
     * Integer.MIN_VALUE + 1 afterwards.
     */
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeFetchAllClaimBudgetLines(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        return this.lambda.fetchAllClaimBudgetLines( this);
    }




}
