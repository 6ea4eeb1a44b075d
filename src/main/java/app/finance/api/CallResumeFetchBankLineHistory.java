/*
 * Continuation frame for FinanceApi.fetchBankLineHistory: it holds the resume value and a label,
 * and re-enters that method on the stored FinanceApi when resumed.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;
import coroutine.ContinuationFrame;

public final class CallResumeFetchBankLineHistory extends ContinuationFrame {

    public Object result;
    public int label;
    public APIClient requirePublicMethodViaReflection;
    public final FinanceApi lambda;

    public CallResumeFetchBankLineHistory(FinanceApi FinanceApi, ContinuationFrame continuation) {
        super(continuation);
        this.lambda = FinanceApi;
    }



    @Override
    public final Object invokeSuspend(Object object) {
        // Stored before the re-entry so the resumed value is already on this frame when
        // fetchBankLineHistory runs again.
        this.result = object;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        return this.lambda.fetchBankLineHistory(null, null, this);
    }




}
