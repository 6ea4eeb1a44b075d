/*
 * Resumes FinanceApi.updatePettyCash. It stores the incoming value and sets the high bit of label
 * by OR. It then calls updatePettyCash, passing two nulls and this continuation as the last
 * argument.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;

public final class UpdatePettyCashContinuation extends B6.c_2 {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi financeApi;

    public UpdatePettyCashContinuation(FinanceApi financeApi, B6.c_2 continuation) {
        super(continuation);
        this.financeApi = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.financeApi.updatePettyCash(null, null, this);
    }
}
