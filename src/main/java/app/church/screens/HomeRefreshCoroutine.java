/*
 * Coroutine body that, when started, calls loadTodaysDevotion on the captured DevotionViewModel
 * once and completes with Unit without ever suspending. create copies the lambda with a new
 * continuation, and invoke builds that copy and runs its invokeSuspend directly.
 */
package app.church.screens;

import app.calmevik.DevotionViewModel;

import kotlin.Unit;

public final class HomeRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DevotionViewModel devotionViewModel;

    public HomeRefreshCoroutine(DevotionViewModel devotionViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.devotionViewModel = devotionViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new HomeRefreshCoroutine(this.devotionViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is made on each call, so the body runs with the continuation passed in
        // here.
        HomeRefreshCoroutine homeRefreshCoroutine = (HomeRefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        homeRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the load, so loadTodaysDevotion does not
        // run on failure.
        kotlin.ResultKt.throwOnFailure(obj);
        this.devotionViewModel.loadTodaysDevotion();
        return Unit.INSTANCE;
    }
}
