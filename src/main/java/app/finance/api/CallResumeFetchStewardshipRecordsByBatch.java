/*
 * Continuation frame that stores the resume value, flags its label, and re-enters
 * FinanceApi.fetchStewardshipRecordsByBatch on the FinanceApi captured at construction.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeFetchStewardshipRecordsByBatch extends ContinuationFrame {
    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeFetchStewardshipRecordsByBatch(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // Passes null for the one leading parameter and this frame last;
        // fetchStewardshipRecordsByBatch's return value is handed back unchanged to the resumer.
        return this.lambda.fetchStewardshipRecordsByBatch(null, this);
    }




}
