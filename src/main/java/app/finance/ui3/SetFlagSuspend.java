package app.finance.ui3;

import app.finance.viewmodel.BudgetViewModel2;

/**
 * Coroutine body that writes value into viewModel.canEdit. It has no suspension point, so it
 * finishes in one step.
 */
public final class SetFlagSuspend extends B6.j_2 implements J6.e_2
{
    public final BudgetViewModel2 viewModel;
    public final boolean value;
    public SetFlagSuspend(BudgetViewModel2 viewModel, boolean value, z6.c_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.value = value;

    }

    @Override
    public final z6.c_2 create(Object scope, z6.c_2 completion) {
        return new SetFlagSuspend(this.viewModel, this.value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SetFlagSuspend lambda = (SetFlagSuspend) create((U6.w) scope, (z6.c_2) completion);
        v6.E_2 unit = v6.E_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        A6.a_2 suspended = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(result);
        this.viewModel.canEdit = this.value;
        return v6.E_2.a;
    }
}
