/*
 * Suspend block that sets a boolean MutableState to false when the captured enabled flag is off;
 * create copies both captured values into a fresh instance bound to the given continuation, and
 * invoke runs that copy at once with Unit.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearFlagWhenDisabledSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final MutableState state;

    public ClearFlagWhenDisabledSuspend(boolean enabled, MutableState state, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.state = state;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new ClearFlagWhenDisabledSuspend(this.enabled, this.state, completion);
    }

    public final Object invoke(Object value, Object object) {
        return ((ClearFlagWhenDisabledSuspend) create(value, (Continuation) object)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object value) {
        // throwOnFailure rethrows if the resumed result carries an exception, before any state is
        // written.
        ResultKt.throwOnFailure(value);
        // With enabled true the state is left untouched and keeps whatever value it already held.
        if (!this.enabled) {
            this.state.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
