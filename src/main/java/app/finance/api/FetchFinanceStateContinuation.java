/*
 * Continuation for FinanceApi.fetchFinanceState holding just result and label. Each resume records
 * the value, sets label's top bit and re-enters fetchFinanceState with this object as its only
 * argument.
 */
package app.finance.api;

public final class FetchFinanceStateContinuation extends B6.c_2 {
    public Object result;
    public int label;
    public final FinanceApi financeApi;

    public FetchFinanceStateContinuation(FinanceApi financeApi, B6.c_2 continuation) {
        super(continuation);
        this.financeApi = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.financeApi.fetchFinanceState(this);
    }
}
