/*
 * Keeps the state of a suspended FinanceApi.uploadTransactionAttachment call; resuming stores the
 * value and re-enters that method, passing itself first and then five nulls.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class UploadTransactionAttachmentContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi outer;

    public UploadTransactionAttachmentContinuation(FinanceApi financeApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit; any value in the lower bits of label stays as it was.
        this.label |= Integer.MIN_VALUE;
        return this.outer.uploadTransactionAttachment(this, null, null, null, null, null);
    }
}
