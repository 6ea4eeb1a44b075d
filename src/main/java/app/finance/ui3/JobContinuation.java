/*
 * Carries the suspended state of refreshCampaigns, including the response and the error and
 * loading states. On resume it saves the result, sets the sign bit of labelState, and calls
 * refreshCampaigns again with null arguments and itself as the continuation.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JobContinuation extends ContinuationImpl {
    public Object response;
    public Object result;

    public int labelState;

    public MutableState errorState;
    public MutableState loadingState;

    public JobContinuation(Continuation<Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return StewardshipScreensKt.refreshCampaigns(null, null, null, this);
    }
}
