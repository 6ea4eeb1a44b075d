/*
 * Holds two MutableState slots, the flag word and the resumed value for
 * FinanceScreenKt.clearPendingStatementLink, and re-enters that seven-argument function with this
 * object when the coroutine resumes.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatementLinkContinuation extends ContinuationImpl {
    public MutableState stateA;
    public MutableState stateB;
    public int suspendFlags;
    public Object resumeValue;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stores the result and re-enters the suspend function with the saved state.
        this.resumeValue = $result;
        // Only the sign bit of suspendFlags is added, marking a resume while keeping the bits
        // already stored.
        this.suspendFlags |= Integer.MIN_VALUE;
        return FinanceScreenKt.clearPendingStatementLink(null, null, null, null, null, null, null, this);
    }

    public StatementLinkContinuation(Continuation completion) {
        super(completion);
    }
}
