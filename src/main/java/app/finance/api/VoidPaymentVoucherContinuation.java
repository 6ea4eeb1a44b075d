/*
 * Holds the paused state of FinanceApi.voidPaymentVoucher so that the call can resume with the
 * value the coroutine delivers.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VoidPaymentVoucherContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FinanceApi api;
    public APIClient client;

    public VoidPaymentVoucherContinuation(FinanceApi financeApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, and label's lower bits keep the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.api.voidPaymentVoucher(null, null, this);
    }
}
