package app.management.ui;

import app.core.Unit;
import app.coroutines.CoroutineScope;
import app.coroutines.context.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.lambdas.SuspendLambda;
import app.finance.ui4.ResultKt;
import app.functions.Function2;
import app.management2.LeadershipViewModel;

/**
 * Calls loadDevelopment on each run. Unlike the other effects, it calls the view model directly
 * and launches nothing itself.
 */
public final class RefreshDataEffect extends SuspendLambda implements Function2 {
    public final LeadershipViewModel viewModel;

    public RefreshDataEffect(LeadershipViewModel leadershipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = leadershipViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshDataEffect(this.viewModel, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshDataEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.viewModel.loadDevelopment();
        return Unit.INSTANCE;
    }
}
