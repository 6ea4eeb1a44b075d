/*
 * Holds the resumption state for ApiResults.endAssignment and calls back into it, passing itself,
 * when resumed.
 */
package ministry.ui;

import com.melvaza.churchos.network.APIClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for ApiResults.endAssignment.
 */
public final class SyncContinuation extends ContinuationImpl {
    public Object step1;
    public int label;
    public APIClient step5;

    @Override
    public final Object invokeSuspend(Object result) {
        this.step1 = result;
        // Setting the sign bit (Integer.MIN_VALUE) on label marks this object as resumed before
        // re-entry; step1 keeps the delivered result.
        this.label |= -2147483648;
        return ApiResults.endAssignment(null, null, false, this);
    }

    public SyncContinuation(Continuation continuation) {
        super(continuation);
    }
}
