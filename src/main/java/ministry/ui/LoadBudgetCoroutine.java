/*
 * Coroutine body that, when run, calls MinistryScreens.refreshRotaPeriod with the view model and
 * stateA then stateB, and finishes without returning the suspended marker. create copies it with a
 * fresh continuation, and invoke creates and runs such a copy.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;

public final class LoadBudgetCoroutine extends B6.j_2 implements J6.e_2 {
    public final v0.U_2 stateB;
    public final v0.U_2 stateA;
    public final MinistryViewModel viewModel;

    public LoadBudgetCoroutine(final MinistryViewModel viewModel, final v0.U_2 stateA, final v0.U_2 stateB, final z6.c_2 continuation) {
        super(2, continuation);
        this.stateB = stateB;
        this.stateA = stateA;
        this.viewModel = viewModel;
    }

    @Override
    public final z6.c_2 create(final Object o, final z6.c_2 continuation) {
        return new LoadBudgetCoroutine(this.viewModel, this.stateA, this.stateB, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The casts require a U6.w and a z6.c_2, or they throw ClassCastException. invoke ignores
        // what invokeSuspend returns and always yields v6.E_2.a.
        final LoadBudgetCoroutine coroutine = (LoadBudgetCoroutine)this.create((U6.w)o, (z6.c_2)o2);
        final v6.E_2 unit = v6.E_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final A6.a_2 coroutine_SUSPENDED = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(o);
        MinistryScreens.refreshRotaPeriod(this.viewModel, this.stateA, this.stateB);
        return v6.E_2.a;
    }
}
