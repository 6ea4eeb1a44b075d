/*
 * Coroutine body that calls refresh once on a CheckInViewModel and finishes without suspending.
 */
package app.attendance;

import app.attendance2.CheckInViewModel;

public final class RefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CheckInViewModel model;

    public RefreshCoroutine(CheckInViewModel checkInViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.model = checkInViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RefreshCoroutine(this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy through create, bound to the given continuation, and
        // runs it, so one instance can be launched repeatedly.
        RefreshCoroutine refreshCoroutine = (RefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so refresh does not run after an error.
        kotlin.ResultKt.throwOnFailure(obj);
        this.model.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
