/*
 * Holds the paused state of FinanceApi.uploadWeeklyReportSignature so that the call can continue
 * after a suspension with the delivered value.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadWeeklyReportSignatureContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FinanceApi api;
    public APIClient client;

    public UploadWeeklyReportSignatureContinuation(FinanceApi financeApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, and the lower bits of label keep the step reached.
        this.label |= Integer.MIN_VALUE;
        // This method takes the continuation as its first argument, ahead of the three others.
        return this.api.uploadWeeklyReportSignature(this, null, null, null);
    }
}
