package app.management.ui;

import app.management2.LeadershipViewModel;
import app.management2.LoadGovernanceApprovals;

// Starts loading the governance approvals in the view model's scope.
public final class LaunchRefreshContinuation extends B6.j_2 implements J6.e_2 {
    public final LeadershipViewModel $vm;

    public LaunchRefreshContinuation(LeadershipViewModel leadershipViewModel, z6.c_2 continuation) {
        super(2, continuation);
        this.$vm = leadershipViewModel;
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        return new LaunchRefreshContinuation(this.$vm, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy holding the same view model.
        LaunchRefreshContinuation continuation = (LaunchRefreshContinuation) create(obj, (z6.c_2) obj2);
        v6.E_2 unit = v6.E_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        LeadershipViewModel vm = this.$vm;
        // Starts LoadGovernanceApprovals in a scope taken from the view model and returns at once,
        // without waiting for the load to finish.
        U6.y_2.q(androidx.lifecycle.N_2.k(vm), null, new LoadGovernanceApprovals(vm, null), 3);
        return v6.E_2.a;
    }
}
