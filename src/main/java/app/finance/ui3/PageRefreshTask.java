package app.finance.ui3;

import app.finance.ui4.ResultKt;
import app.finance.viewmodel.BudgetViewModel2;
import app.finance.viewmodel.LoadBudgetLines;

/**
 * Runs once per launch and starts a page load only when the model allows editing.
 */
public final class PageRefreshTask extends suspending.SuspendLambda implements functions.Function2 {
    public final BudgetViewModel2 $model;
    public final int $pageIndex;

    public PageRefreshTask(BudgetViewModel2 budgetViewModel2, int i, continuations.Continuation continuation) {
        super(2, continuation);
        this.$model = budgetViewModel2;
        this.$pageIndex = i;
    }

    @Override
    public final continuations.Continuation create(Object obj, continuations.Continuation continuation) {
        return new PageRefreshTask(this.$model, this.$pageIndex, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PageRefreshTask) create((coroutines.CoroutineScope) obj, (continuations.Continuation) obj2)).invokeSuspend(lang.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BudgetViewModel2 budgetViewModel2 = this.$model;
        // When canEdit is false, nothing is loaded and the task still completes normally.
        if (budgetViewModel2.canEdit) {
            // The load runs as a separate job on a scope taken from the model, so this task
            // returns without waiting for it.
            coroutines.CoroutineLauncher.launch(androidx.lifecycle.N_2.k(budgetViewModel2), null, new LoadBudgetLines(budgetViewModel2, this.$pageIndex, null), 3);
        }
        return lang.Unit.INSTANCE;
    }
}
