/*
 * Carries the suspended state of PollUi.fetchWorkflowPoll: three MutableState fields, the client,
 * the last resumed result, and the label that records where the function suspended.
 */
package app.finance.ui2;

import com.melvaza.churchos.network.APIClient;

public final class FetchWorkflowPollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public androidx.compose.runtime.MutableState task;

    public androidx.compose.runtime.MutableState repository;

    public androidx.compose.runtime.MutableState errorState;

    public APIClient client;

    public Object result;

    public int label;

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetchWorkflowPoll with this object as its continuation, so the saved fields
        // and label travel with it; the other five arguments are null.
        return PollUi.fetchWorkflowPoll(null, null, null, null, null, this);
    }

    public FetchWorkflowPollContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
