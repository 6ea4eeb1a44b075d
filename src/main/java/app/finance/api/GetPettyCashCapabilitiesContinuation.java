/*
 * Resume holder for FinanceApi.getPettyCashCapabilities. Each resume puts the incoming value in
 * result and turns on the top bit of label. It then calls getPettyCashCapabilities, passing only
 * this object.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;

public final class GetPettyCashCapabilitiesContinuation extends B6.c_2 {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi financeApi;

    public GetPettyCashCapabilitiesContinuation(FinanceApi financeApi, B6.c_2 continuation) {
        super(continuation);
        this.financeApi = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.financeApi.getPettyCashCapabilities(this);
    }
}
