/*
 * Continuation frame that stores its resume value and a state label, then re-enters
 * FinanceApi.updateDepartmentFundWithdrawal with itself as the continuation.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeUpdateDepartmentFundWithdrawal extends ContinuationFrame {
    public Object result;
    /**
     * Resuming adds only the sign bit; the low bits survive, so a label of 1 becomes
     * Integer.MIN_VALUE + 1.
     */
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeUpdateDepartmentFundWithdrawal(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        return this.lambda.updateDepartmentFundWithdrawal(null, null, this);
    }




}
