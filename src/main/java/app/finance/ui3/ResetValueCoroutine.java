/*
 * Coroutine body that clears the captured MutableState by setting it to null and then completes
 * with Unit; invoke builds a fresh copy through create for each run, so the same state can be
 * cleared again later.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $state;

    public ResetValueCoroutine(MutableState state, Continuation continuation) {
        super(2, continuation);
        this.$state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetValueCoroutine(this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetValueCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failed Result; invoke passes Unit, so this path only
        // applies when the body is resumed with a failure.
        ResultKt.throwOnFailure(obj);
        this.$state.setValue(null);
        return Unit.INSTANCE;
    }
}
