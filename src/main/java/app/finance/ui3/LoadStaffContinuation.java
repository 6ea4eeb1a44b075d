/*
 * Keeps five MutableState slots, the flag word and the resumed value for
 * PayrollStaffScreenKt.loadStaff, and re-enters that function when the coroutine resumes.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStaffContinuation extends ContinuationImpl {
    public MutableState stateA;
    public MutableState stateB;
    public MutableState stateC;
    public MutableState stateD;
    public MutableState stateE;
    public int suspendFlags;
    public Object resumeValue;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stores the result and re-enters the suspend function with the saved state.
        this.resumeValue = $result;
        // The sign bit set here tells the re-entered call it is resuming; any bits already set
        // stay in place.
        this.suspendFlags |= Integer.MIN_VALUE;
        return PayrollStaffScreenKt.loadStaff(null, null, null, null, null, null, this);
    }

    public LoadStaffContinuation(Continuation completion) {
        super(completion);
    }
}
