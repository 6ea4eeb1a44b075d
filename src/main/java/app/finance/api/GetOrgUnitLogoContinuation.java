/*
 * Continuation for FinanceApi.getOrgUnitLogo with savedApi and client slots. invokeSuspend stores
 * the resumed value, ORs Integer.MIN_VALUE into label and calls getOrgUnitLogo with itself as the
 * only argument.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;

public final class GetOrgUnitLogoContinuation extends B6.c_2 {
    public FinanceApi savedApi;
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi financeApi;

    public GetOrgUnitLogoContinuation(FinanceApi financeApi, B6.c_2 continuation) {
        super(continuation);
        this.financeApi = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.financeApi.getOrgUnitLogo(this);
    }
}
