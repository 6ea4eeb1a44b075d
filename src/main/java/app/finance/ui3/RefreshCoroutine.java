package app.finance.ui3;

import app.finance.viewmodel.ReconciliationViewModel;

/**
 * Coroutine body that asks the reconciliation view model to load its snapshot.
 */
public final class RefreshCoroutine extends B6.j_2 implements J6.e_2 {
    public final ReconciliationViewModel viewModel;

    public RefreshCoroutine(ReconciliationViewModel reconciliationViewModel, z6.c_2 continuation) {
        super(2, continuation);
        this.viewModel = reconciliationViewModel;
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        // Each start gets a fresh instance bound to the same view model.
        return new RefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine) create((U6.w) obj, (z6.c_2) obj2)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        // There is no suspension point, so the body loads and completes in a single step.
        this.viewModel.loadSnapshot();
        return v6.E_2.a;
    }
}
