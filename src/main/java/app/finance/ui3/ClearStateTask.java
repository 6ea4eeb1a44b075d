/*
 * Coroutine body that sets one MutableState to null. invoke makes a fresh instance bound to the
 * given continuation through create and runs invokeSuspend at once. invokeSuspend rethrows a
 * failed incoming result before touching the state.
 */
package app.finance.ui3;

import app.finance.ui4.ResultKt;

public final class ClearStateTask extends suspending.SuspendLambda implements functions.Function2 {
    public final runtime.MutableState $callback;

    public ClearStateTask(runtime.MutableState mutableState, continuations.Continuation continuation) {
        super(2, continuation);
        this.$callback = mutableState;
    }

    @Override
    public final continuations.Continuation create(Object obj, continuations.Continuation continuation) {
        return new ClearStateTask(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope or the cast throws; the scope itself is not kept by the new
        // instance.
        return ((ClearStateTask) create((coroutines.CoroutineScope) obj, (continuations.Continuation) obj2)).invokeSuspend(lang.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$callback.setValue(null);
        return lang.Unit.INSTANCE;
    }
}
