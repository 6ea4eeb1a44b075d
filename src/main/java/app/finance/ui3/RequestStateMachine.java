package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for DirectPaymentDetailScreen.loadRequest. It keeps that function's locals (text,
 * state, otherState), its last result and its label between suspensions.
 */
public final class RequestStateMachine extends ContinuationImpl {
    public java.lang.String text;
    public java.lang.Object result;
    public MutableState state;
    public MutableState otherState;
    public int label;

    public RequestStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override // BaseContinuationImpl
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        // Store the result and flag the state machine as resumed before re-entering the suspend function.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DirectPaymentDetailScreen.loadRequest(null, null, null, null, this);
    }
}
