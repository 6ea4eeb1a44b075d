package app.management.ui;

import app.management2.LeadershipViewModel;
import app.management2.LoadGovernanceApprovals;

// Starts loading the governance approvals in the view model's scope.
public final class LaunchRefreshContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final LeadershipViewModel $vm;

    public LaunchRefreshContinuation(LeadershipViewModel leadershipViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$vm = leadershipViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LaunchRefreshContinuation(this.$vm, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy holding the same view model.
        LaunchRefreshContinuation continuation = (LaunchRefreshContinuation) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        LeadershipViewModel vm = this.$vm;
        // Starts LoadGovernanceApprovals in a scope taken from the view model and returns at once,
        // without waiting for the load to finish.
        U6.y_2.q(androidx.lifecycle.N_2.k(vm), null, new LoadGovernanceApprovals(vm, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
