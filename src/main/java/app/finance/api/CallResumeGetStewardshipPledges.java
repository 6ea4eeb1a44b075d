/*
 * Continuation frame for FinanceApi.getStewardshipPledges: it holds its resume value and label,
 * and re-enters that method with itself as the continuation when resumed.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeGetStewardshipPledges extends ContinuationFrame {

    public Object result;
    /**
     * The sign bit marks a resumed frame; the OR keeps the low bits, so a label of 1 becomes
     * Integer.MIN_VALUE + 1.
     */
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeGetStewardshipPledges(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        return this.lambda.getStewardshipPledges(null, this);
    }




}
