/*
 * Suspend block that writes null into one MutableState; invoke builds a fresh copy bound to the
 * given continuation through create and runs invokeSuspend straight away with Unit.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public ClearStateSuspend(MutableState state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new ClearStateSuspend(this.state, completion);
    }

    public final Object invoke(Object value, Object object) {
        return ((ClearStateSuspend) create(value, (Continuation) object)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // Runs unconditionally on every invocation, so anything reading this state must cope with
        // null.
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
