/*
 * Coroutine body that asks the view model to load development data when it runs. create makes a
 * fresh copy bound to the new continuation, and invoke runs that copy's invokeSuspend straight
 * away.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadDevelopmentEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LeadershipViewModel viewModel;

    public LoadDevelopmentEffect(LeadershipViewModel leadershipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = leadershipViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDevelopmentEffect(this.viewModel, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDevelopmentEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any loading is requested.
        ResultKt.throwOnFailure(obj);
        // Called directly, without suspending, so the body finishes in one step and returns Unit.
        this.viewModel.loadDevelopment();
        return Unit.INSTANCE;
    }
}
