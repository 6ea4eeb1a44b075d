/*
 * Continuation frame that records the resume value and a state label, then re-enters
 * FinanceApi.fetchStewardshipBatches, passing itself as the only argument.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeFetchStewardshipBatches extends ContinuationFrame {

    public Object result;
    /**
     * Only the sign bit is added on resume; the low bits keep their value, so 2 becomes
     * Integer.MIN_VALUE + 2.
     */
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeFetchStewardshipBatches(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        return this.lambda.fetchStewardshipBatches( this);
    }




}
