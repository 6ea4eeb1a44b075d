/*
 * A coroutine body that captures one MutableState and sets it to false when run.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetFlagSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $showInfo;

    public ResetFlagSuspendLambda(MutableState showInfo, Continuation continuation) {
        super(2, continuation);
        this.$showInfo = showInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the new continuation, sharing the same
        // captured state.
        return new ResetFlagSuspendLambda(this.$showInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetFlagSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the input is a failure result, before the state is touched. There is no
        // suspension point, so the body finishes in this one call.
        ResultKt.throwOnFailure(obj);
        this.$showInfo.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
