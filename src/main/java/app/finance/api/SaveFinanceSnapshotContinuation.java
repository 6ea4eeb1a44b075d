/*
 * Resume holder for FinanceApi.saveFinanceSnapshot with just result and label. On resume it saves
 * the value, sets label's sign bit and calls saveFinanceSnapshot with two nulls and itself.
 */
package app.finance.api;

public final class SaveFinanceSnapshotContinuation extends B6.c_2 {
    public Object result;
    public int label;
    public final FinanceApi financeApi;

    public SaveFinanceSnapshotContinuation(FinanceApi financeApi, B6.c_2 continuation) {
        super(continuation);
        this.financeApi = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.financeApi.saveFinanceSnapshot(null, null, this);
    }
}
