package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

/**
 * Resume frame for getBudgetLineDetail; label and result keep its state between suspensions.
 */
public final class CallResumeGetBudgetLineDetail extends ContinuationFrame {
    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeGetBudgetLineDetail(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // The 0 and null only fill the year and code slots; this frame goes last, as the continuation.
        return this.lambda.getBudgetLineDetail( 0, null, this );
    }




}
