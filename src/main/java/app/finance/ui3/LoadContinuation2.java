/*
 * This is the continuation for fetchDirectPaymentDetail. It keeps that function's state label and
 * the locals it needs while suspended, and when resumed it records the result and re-enters the
 * function.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class LoadContinuation2 extends ContinuationImpl {
    /**
     * These fields hold one string and three MutableStates that the suspend function saves before
     * suspending and reads back on resume.
     */
    public String L$0;
    public MutableState L$1;
    public MutableState L$2;
    public MutableState L$3;
    public int label;
    public Object result;

    public LoadContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the state machine as being resumed.
        this.label |= IntCompanionObject.MIN_VALUE;
        // The arguments are null because a resumed call takes its state from this continuation,
        // not from the parameters.
        return DirectPaymentDetailScreen.fetchDirectPaymentDetail(null, null, null, null, null, null, this);
    }
}
