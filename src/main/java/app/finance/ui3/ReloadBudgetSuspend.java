/*
 * A coroutine body that asks the captured ChurchBudgetViewModel to reload its budget with the
 * captured int. invoke uses create to build a fresh copy bound to the given continuation, then
 * runs invokeSuspend on that copy straight away with Unit as its input. invokeSuspend rethrows a
 * failed result before making the call.
 */
package app.finance.ui3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.finance.viewmodel.ChurchBudgetViewModel;

public final class ReloadBudgetSuspend extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final ChurchBudgetViewModel viewModel;
    public final int value;
    public ReloadBudgetSuspend(ChurchBudgetViewModel viewModel, int value, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.value = value;

    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // Both captured values are carried over, so each run works on its own instance together
        // with the caller's continuation.
        return new ReloadBudgetSuspend(this.viewModel, this.value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope must be a CoroutineScope, otherwise the cast throws ClassCastException.
        ReloadBudgetSuspend lambda = (ReloadBudgetSuspend) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.viewModel.reloadBudget(this.value);
        return Unit.INSTANCE;
    }
}
