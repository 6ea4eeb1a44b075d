/*
 * Coroutine body that starts LoadGovernanceBoardKt.loadGovernanceBoard for a LeadershipViewModel
 * inside that view model's own scope, not the scope it runs in, so the started load is tied to the
 * view model's lifetime rather than to its caller.
 */
package app.management.ui;

import androidx.lifecycle.ViewModelKt;
import app.management2.LeadershipViewModel;
import app.management2.LoadGovernanceBoardKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LeadershipViewModel viewModel;

    public ReloadSuspendLambda(LeadershipViewModel leadershipViewModel, Continuation continuation) {
        // The 2 is the lambda's arity, matching the two arguments of invoke.
        super(2, continuation);
        this.viewModel = leadershipViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object object, Continuation continuation2) {
        // Each start gets a fresh copy bound to the new continuation, so one instance can be
        // started many times.
        return new ReloadSuspendLambda(this.viewModel, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object2) {
        ReloadSuspendLambda lambda = (ReloadSuspendLambda) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is ignored and Unit is returned directly.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result it was resumed with holds a failure, before any load is started.
        ResultKt.throwOnFailure(object);
        LeadershipViewModel viewModel = this.viewModel;
        // The load is handed the view model's scope and a new loadGovernanceBoard run each time.
        // This body never suspends and returns Unit as soon as launch returns.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoadGovernanceBoardKt.loadGovernanceBoard(viewModel, continuation));
        return Unit.INSTANCE;
    }
}
