/*
 * A coroutine body that passes the captured boolean to setCanEdit on the captured
 * ChurchBudgetViewModel. invoke creates a copy bound to the supplied continuation and runs
 * invokeSuspend on it at once with Unit as its input. invokeSuspend rethrows a failed result
 * before it updates the view model.
 */
package app.finance.ui3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.finance.viewmodel.ChurchBudgetViewModel;

public final class SetFlagSuspend extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final ChurchBudgetViewModel viewModel;
    public final boolean value;
    public SetFlagSuspend(ChurchBudgetViewModel viewModel, boolean value, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.value = value;

    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // Each run gets its own instance, carrying the same view model and boolean but the new
        // continuation.
        return new SetFlagSuspend(this.viewModel, this.value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A scope that is not a CoroutineScope makes this cast throw ClassCastException.
        SetFlagSuspend lambda = (SetFlagSuspend) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.viewModel.setCanEdit(this.value);
        return Unit.INSTANCE;
    }
}
