/*
 * Keeps the state of a suspended FinanceApi.uploadPettyCashReceipt call; resuming saves the value
 * and re-enters that method with four nulls and itself.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class UploadPettyCashReceiptContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public UploadPettyCashReceiptContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the top bit and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.outer.uploadPettyCashReceipt(null, null, null, null, this);
    }
}
