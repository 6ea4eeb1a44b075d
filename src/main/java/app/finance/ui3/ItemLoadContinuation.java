/*
 * Saves the state of StewardshipScreensKt.refreshBatches between suspensions: two MutableState
 * slots, a source object, the flag word and the resumed value.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemLoadContinuation extends ContinuationImpl {
    public MutableState stateA;
    public MutableState stateB;
    public int suspendFlags;
    public Object resumeValue;
    public Object sourceData;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stores the result and re-enters the suspend function with the saved state.
        this.resumeValue = $result;
        // Setting the sign bit marks this call as a resume, not a fresh call, without touching the
        // lower flag bits.
        this.suspendFlags |= Integer.MIN_VALUE;
        return StewardshipScreensKt.refreshBatches(null, null, null, this);
    }

    public ItemLoadContinuation(Continuation completion) {
        super(completion);
    }
}
