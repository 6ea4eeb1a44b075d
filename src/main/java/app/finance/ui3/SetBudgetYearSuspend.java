package app.finance.ui3;

import app.finance.viewmodel.ChurchAccountsViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that hands the captured year to setYear on the captured view model. It has no
 * suspension point, so a single invokeSuspend call finishes it.
 */
public final class SetBudgetYearSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ChurchAccountsViewModel viewModel;
    public final int $year;

    public SetBudgetYearSuspend(ChurchAccountsViewModel viewModel, int year, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.$year = year;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance carrying the same view model and year.
        return new SetBudgetYearSuspend(this.viewModel, this.$year, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SetBudgetYearSuspend) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown here, before setYear runs.
        ResultKt.throwOnFailure(obj);
        this.viewModel.setYear(this.$year);
        return Unit.INSTANCE;
    }
}
