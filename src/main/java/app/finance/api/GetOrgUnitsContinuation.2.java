/*
 * Holds the paused state of FinanceApi.getOrgUnits: the receiver, the resume step and the last
 * delivered result.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class GetOrgUnitsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FinanceApi api;
    public APIClient client;

    public GetOrgUnitsContinuation(FinanceApi financeApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the re-entered method that this is a resume, and the lower bits
        // record the step.
        this.label |= Integer.MIN_VALUE;
        return this.api.getOrgUnits(this);
    }
}
