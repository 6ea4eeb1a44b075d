/*
 * Passes a new LoadManagementOverviewTask for the stored view model to U6.y_2.q when invoked with
 * two arguments. invoke casts its arguments and builds a fresh copy through create. It then runs
 * that copy's invokeSuspend, which passes on the task together with androidx.lifecycle.N_2.k(vm)
 * and returns v6.E_2.a.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;
import app.management2.LoadManagementOverviewTask;

public final class RefreshSettingsCoroutine extends B6.j_2 implements J6.e_2 {
    public final LeadershipViewModel viewModel;

    public RefreshSettingsCoroutine(LeadershipViewModel leadershipViewModel, z6.c_2 continuation) {
        super(2, continuation);
        this.viewModel = leadershipViewModel;
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        // Each create call returns a new instance that carries the same view model and the given
        // continuation.
        return new RefreshSettingsCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshSettingsCoroutine) create((U6.w) obj, (z6.c_2) obj2)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        LeadershipViewModel vm = this.viewModel;
        // Throws NullPointerException if the view model is null, before any task is built or
        // passed on.
        vm.getClass();
        U6.y_2.q(androidx.lifecycle.N_2.k(vm), null, new LoadManagementOverviewTask(vm, null), 3);
        return v6.E_2.a;
    }
}
