package app.finance.ui3;

import app.finance.viewmodel.BudgetViewModel2;

/**
 * Coroutine body that calls viewModel.reloadBudget(value). It has no suspension point, so it
 * finishes in one step.
 */
public final class RefreshSuspend2 extends B6.j_2 implements J6.e_2
{
    public final BudgetViewModel2 viewModel;
    public final int value;
    public RefreshSuspend2(BudgetViewModel2 viewModel, int value, z6.c_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.value = value;

    }

    @Override
    public final z6.c_2 create(Object scope, z6.c_2 completion) {
        return new RefreshSuspend2(this.viewModel, this.value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        RefreshSuspend2 lambda = (RefreshSuspend2) create((U6.w) scope, (z6.c_2) completion);
        v6.E_2 unit = v6.E_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        A6.a_2 suspended = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(result);
        this.viewModel.reloadBudget(this.value);
        return v6.E_2.a;
    }
}
