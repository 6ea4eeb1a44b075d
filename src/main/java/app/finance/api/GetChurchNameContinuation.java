/*
 * Holds the suspended state of FinanceApi.getChurchName: its receiver, resume step and delivered
 * value.
 */
package app.finance.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetChurchNameContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FinanceApi api;

    public GetChurchNameContinuation(FinanceApi apiService, ContinuationImpl continuation) {
        super(continuation);
        this.api = apiService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, and the remaining bits of label record the step
        // reached.
        this.label |= Integer.MIN_VALUE;
        return this.api.getChurchName(this);
    }
}
