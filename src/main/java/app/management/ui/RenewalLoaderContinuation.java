package app.management.ui;

import com.melvaza.churchos.network.APIClient;

public final class RenewalLoaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public APIClient client;
    public String key;
    public androidx.compose.runtime.MutableState stateOne;
    public androidx.compose.runtime.MutableState stateTwo;
    public androidx.compose.runtime.MutableState stateThree;
    public androidx.compose.runtime.MutableState stateFour;
    public Object result;
    public int flags;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        int loopMask = Integer.MIN_VALUE;
        // Sets the sign bit in flags before re-entering; the other bits are kept.
        this.flags |= loopMask;
        // Only this object carries state into the call; every other argument is null.
        return AnnualPlanningLetterKt.fetchLetter(null, null, null, null, null, null, null, this);
    }

    public RenewalLoaderContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
