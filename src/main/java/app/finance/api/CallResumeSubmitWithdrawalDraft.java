/*
 * Continuation frame for FinanceApi.submitWithdrawalDraft: on resume it keeps the incoming value,
 * sets its label's sign bit and re-enters that method on the stored FinanceApi.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeSubmitWithdrawalDraft extends ContinuationFrame {
    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeSubmitWithdrawalDraft(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        // The two nulls fill the leading parameters and this frame goes last;
        // submitWithdrawalDraft's return value is returned unchanged to the resumer.
        return this.lambda.submitWithdrawalDraft(null, null, this);
    }




}
