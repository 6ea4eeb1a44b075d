/*
 * Continuation frame that stores the resume value and flags its label, then re-enters
 * FinanceApi.seedBudgetLines with itself as the continuation.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeSeedBudgetLines extends ContinuationFrame {
    public Object result;
    /**
     * Only the sign bit changes on resume, leaving the low bits as they were: a label of 1 becomes
     * Integer.MIN_VALUE + 1.
     */
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeSeedBudgetLines(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        return this.lambda.seedBudgetLines( 0, this);
    }




}
