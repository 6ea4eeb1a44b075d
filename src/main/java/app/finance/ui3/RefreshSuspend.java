/*
 * A coroutine body that asks the captured FinanceReconciliationViewModel to load reports for the
 * captured month. It has no suspension point, so one invokeSuspend call runs it to completion and
 * returns Unit.
 */
package app.finance.ui3;

import app.finance.viewmodel.FinanceReconciliationViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FinanceReconciliationViewModel viewModel;
    public final int $month;

    public RefreshSuspend(FinanceReconciliationViewModel viewModel, int month, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.$month = month;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each start gets a new instance bound to its own continuation and carries the same view
        // model and month.
        return new RefreshSuspend(this.viewModel, this.$month, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke builds a fresh instance and starts it at once, with Unit as the initial result.
        return ((RefreshSuspend) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, that exception is rethrown before the view
        // model is touched.
        ResultKt.throwOnFailure(obj);
        // The month is passed on exactly as captured, with no range check here.
        this.viewModel.loadReports(this.$month);
        return Unit.INSTANCE;
    }
}
