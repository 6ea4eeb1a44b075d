/*
 * Continuation frame for FinanceApi.fetchStewardshipRecordsByYear: it holds the value it is
 * resumed with and a label, then calls that method again with itself as continuation.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeFetchStewardshipRecordsByYear extends ContinuationFrame {
    public Object result;
    /**
     * The OR with Integer.MIN_VALUE sets just the sign bit, so a label of 1 becomes
     * Integer.MIN_VALUE + 1 and the low bits survive.
     */
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeFetchStewardshipRecordsByYear(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        return this.lambda.fetchStewardshipRecordsByYear( 0, this);
    }




}
