package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

/**
 * Resume frame for getStewardshipStatement; label and result carry its state between suspensions.
 */
public final class CallResumeGetStewardshipStatement extends ContinuationFrame {
    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeGetStewardshipStatement(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // The 0 and null only fill the year and query slots; this frame goes last, as the continuation.
        return this.lambda.getStewardshipStatement( 0, null, this);
    }




}
