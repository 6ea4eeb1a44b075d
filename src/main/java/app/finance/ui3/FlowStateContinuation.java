/*
 * Holds four MutableState references, a Function1 block, a label, the resumed result and suspend
 * flags for AnswerStore.collect. Resuming stores the incoming value, sets the sign bit of
 * suspendFlags and calls collect again with null arguments and this object.
 */
package app.finance.ui3;

import app.compose.runtime.MutableState;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;

public final class FlowStateContinuation extends ContinuationImpl {
    public MutableState accountState;
    public Function1 block;
    public String label;
    public MutableState noteState;
    public MutableState dateState;
    public MutableState shopState;
    public Object result;
    public int suspendFlags;

    public FlowStateContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return AnswerStore.collect(null, null, null, null, null, null, null, null, this);
    }
}
