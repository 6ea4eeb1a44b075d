/*
 * Frame object for FinanceScreens.loadHeadquartersShare, keeping two MutableState values, the last
 * resumed result and the resume label while the suspending call waits.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HeadquartersShareContinuation extends ContinuationImpl {
    public MutableState firstState;
    public MutableState secondState;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object res) {
        result = res;
        // Sign bit marks a resumed call before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        // The four nulls are placeholders; the saved values come from this frame's fields.
        return FinanceScreens.loadHeadquartersShare(null, null, null, null, this);
    }

    public HeadquartersShareContinuation(Continuation completion) {
        super(completion);
    }
}
