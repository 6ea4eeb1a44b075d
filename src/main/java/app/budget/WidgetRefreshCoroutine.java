/*
 * Runs a suspend lambda of arity 2 that calls viewModel.reload() once. create makes a fresh
 * instance bound to the same view model and the given continuation. invoke builds that instance
 * and runs its body at once, then returns Unit.
 */
package app.budget;

import app.dashboard2.DashboardViewModel;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class WidgetRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel viewModel;

    public WidgetRefreshCoroutine(DashboardViewModel dashboardViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = dashboardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WidgetRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        WidgetRefreshCoroutine coroutine = (WidgetRefreshCoroutine) create(coroutineScope, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so calling invokeSuspend directly completes the work
        // before invoke returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resume value is a failed Result. invoke passes Unit, so on that path
        // the call falls through to the reload.
        ResultKt.throwOnFailure(obj);
        this.viewModel.reload();
        return Unit.INSTANCE;
    }
}
