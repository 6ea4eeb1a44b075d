/*
 * Holds the suspended state of FinanceApi.decideBankReview: the receiver, the resume step and the
 * last delivered result.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecideBankReviewContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FinanceApi api;
    public APIClient client;

    public DecideBankReviewContinuation(FinanceApi apiService, ContinuationImpl continuation) {
        super(continuation);
        this.api = apiService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this entry as a resumption, so label's lower bits still give the step
        // reached.
        this.label |= Integer.MIN_VALUE;
        return this.api.decideBankReview(null, this);
    }
}
