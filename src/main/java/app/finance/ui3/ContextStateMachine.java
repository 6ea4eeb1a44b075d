package app.finance.ui3;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Continuation for ChoiceComponents.uploadSignature. It keeps callback, context, bytes, the last
 * result and the label between suspensions so the call can pick up where it stopped.
 */
public final class ContextStateMachine extends ContinuationImpl {
    public Function1 callback;
    public Context context;
    public byte[] bytes;
    public java.lang.Object result;
    public int label;

    public ContextStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override // BaseContinuationImpl
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        // Store the result and flag the state machine as resumed before re-entering the suspend function.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChoiceComponents.uploadSignature(null, null, null, null, null, null, this);
    }
}
