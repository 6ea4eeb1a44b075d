/*
 * Resume state for FinanceApi.fetchFinanceJson, with a savedApi slot beside result and label.
 * invokeSuspend stores the incoming value, sets label's sign bit and calls fetchFinanceJson with
 * itself.
 */
package app.finance.api;

public final class FetchFinanceJsonContinuation extends B6.c_2 {
    public FinanceApi savedApi;
    public Object result;
    public int label;
    public final FinanceApi financeApi;

    public FetchFinanceJsonContinuation(FinanceApi financeApi, B6.c_2 continuation) {
        super(continuation);
        this.financeApi = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.financeApi.fetchFinanceJson(this);
    }
}
