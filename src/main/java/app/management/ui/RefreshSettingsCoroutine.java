package app.management.ui;

import app.management2.LeadershipViewModel;
import app.management2.LoadManagementOverviewTask;

/**
 * A coroutine body that starts a management overview reload on the view model's own scope and then
 * returns.
 */
public final class RefreshSettingsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final LeadershipViewModel viewModel;

    public RefreshSettingsCoroutine(LeadershipViewModel leadershipViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = leadershipViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each run gets a new instance that shares the same view model.
        return new RefreshSettingsCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshSettingsCoroutine) create((U6.w) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        LeadershipViewModel vm = this.viewModel;
        // A null view model fails here, before anything is launched.
        vm.getClass();
        // The load is launched rather than awaited, so this body completes at once. Completion
        // does not mean the overview has finished reloading.
        U6.y_2.q(androidx.lifecycle.N_2.k(vm), null, new LoadManagementOverviewTask(vm, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
