package app.ui.church;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for MembershipApprovalScreenKt.loadMembership. */
public final class RetryContinuation extends ContinuationImpl {
    /**
     * These fields keep loadMembership's locals across a suspension. label records where to
     * resume.
     */
    public MutableState L$0;
    public MutableState L$1;
    public String L$2;
    public MutableState L$3;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // On resume the null arguments are not used; state comes from the fields above.
        return MembershipApprovalScreenKt.loadMembership(null, null, null, null, null, this);
    }

    public RetryContinuation(Continuation continuation) {
        super(continuation);
    }
}
