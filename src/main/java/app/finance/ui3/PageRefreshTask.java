/*
 * Coroutine body that asks a ChurchBudgetViewModel to load available codes for one page, but only
 * when the model reports it can edit. invoke makes a fresh instance for the given continuation
 * through create and runs it straight away. invokeSuspend rethrows a failed incoming result before
 * checking the model.
 */
package app.finance.ui3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import app.finance.viewmodel.ChurchBudgetViewModel;

public final class PageRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChurchBudgetViewModel $model;
    public final int $pageIndex;

    public PageRefreshTask(ChurchBudgetViewModel budgetViewModel2, int pageIndex, Continuation continuation) {
        super(2, continuation);
        this.$model = budgetViewModel2;
        this.$pageIndex = pageIndex;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PageRefreshTask(this.$model, this.$pageIndex, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PageRefreshTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ChurchBudgetViewModel budgetViewModel2 = this.$model;
        // When getCanEdit is false nothing is loaded and Unit is returned. Otherwise $pageIndex is
        // passed unchanged, so a task built with 2 calls loadAvailableCodes(2).
        if (budgetViewModel2.getCanEdit()) {
            budgetViewModel2.loadAvailableCodes(this.$pageIndex);
        }
        return Unit.INSTANCE;
    }
}
