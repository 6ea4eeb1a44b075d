package app.finance.ui3;

import app.finance.ui4.ResultKt;

/**
 * Coroutine body that resets the given state to null. It never suspends, and it rethrows if it is
 * resumed with a failure.
 */
public final class ResetStateTask extends suspending.SuspendLambda implements functions.Function2 {
    public final runtime.MutableState $result;

    public ResetStateTask(runtime.MutableState mutableState, continuations.Continuation continuation) {
        super(2, continuation);
        this.$result = mutableState;
    }

    @Override
    public final continuations.Continuation create(Object obj, continuations.Continuation continuation) {
        // Each call builds a fresh instance, so the continuation is new every time while the
        // captured state is shared.
        return new ResetStateTask(this.$result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateTask) create((coroutines.CoroutineScope) obj, (continuations.Continuation) obj2)).invokeSuspend(lang.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$result.setValue(null);
        return lang.Unit.INSTANCE;
    }
}
