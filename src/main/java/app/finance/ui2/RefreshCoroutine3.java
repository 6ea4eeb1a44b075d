package app.finance.ui2;

import app.dashboard2.DashboardViewModel;

/**
 * Coroutine body that calls viewModel.refresh() once and completes without suspending.
 */
public final class RefreshCoroutine3 extends B6.j_2 implements J6.e_2 {

    public final DashboardViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine3) create((U6.w) obj, (z6.c_2) obj2)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        // A new instance per start, so repeated launches share no coroutine state.
        return new RefreshCoroutine3(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        // Runs on whatever context launched the coroutine, because the body never switches or
        // suspends.
        this.viewModel.refresh();
        return v6.E_2.a;
    }

    public RefreshCoroutine3(DashboardViewModel dashboardViewModel, z6.c_2 continuation) {
        super(2, continuation);
        this.viewModel = dashboardViewModel;
    }
}
