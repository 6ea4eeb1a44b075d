/*
 * Continuation frame for FinanceApi.fetchStewardshipCampaigns: it keeps its resume value and
 * label, and on resume calls that method again with itself as continuation.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeFetchStewardshipCampaigns extends ContinuationFrame {
    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    /**
     * The given continuation goes to the superclass, linking this frame to its caller's frame; the
     * FinanceApi is kept for re-entry.
     */
    public CallResumeFetchStewardshipCampaigns(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        return this.lambda.fetchStewardshipCampaigns(this);
    }




}
