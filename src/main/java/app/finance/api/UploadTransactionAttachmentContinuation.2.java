/*
 * Holds the suspended state of FinanceApi.uploadTransactionAttachment: the receiver, the resume
 * step and the last delivered result.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class UploadTransactionAttachmentContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FinanceApi api;
    public APIClient client;

    public UploadTransactionAttachmentContinuation(FinanceApi financeApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, and the lower bits keep the step that was reached.
        this.label |= Integer.MIN_VALUE;
        // The byte[] cast picks the overload whose fifth parameter is a byte array.
        return this.api.uploadTransactionAttachment(null, null, null, null, (byte[]) null, this);
    }
}
