/*
 * Coroutine body that sets one Compose MutableState to null. invoke makes a new instance for the
 * given continuation through create and runs invokeSuspend immediately. invokeSuspend rethrows a
 * failed incoming result first, so on failure the state keeps its value.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ResetStateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $result;

    public ResetStateTask(MutableState result, Continuation continuation) {
        super(2, continuation);
        this.$result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateTask(this.$result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope or the cast throws; the scope itself is not stored.
        return ((ResetStateTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.$result.setValue(null);
        return Unit.INSTANCE;
    }
}
