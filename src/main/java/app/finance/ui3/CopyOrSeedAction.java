/*
 * A no-argument action bound to a ChurchBudgetViewModel and an id: index 0 asks the view model to
 * copy budget lines, index 1 asks it to seed them, and any other index reloads the budget for that
 * id.
 */
package app.finance.ui3;

import app.finance.viewmodel.ChurchBudgetViewModel;
import app.finance.viewmodel.FetchPreviousPageCoroutine;
import app.finance.viewmodel.LoadBudgetLine;

public final class CopyOrSeedAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final ChurchBudgetViewModel viewModel;
    public final int id;

    /**
     * The stored index comes from the last parameter and the id from the middle one, so new
     * CopyOrSeedAction(vm, 42, 1) seeds for id 42.
     */
    public CopyOrSeedAction(ChurchBudgetViewModel budgetViewModel2, int i, int i2) {
        this.index = i2;
        this.viewModel = budgetViewModel2;
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ChurchBudgetViewModel budgetViewModel2 = this.viewModel;
                // A null view model throws NullPointerException here, before copyOrSeedBudgetLines
                // is called.
                budgetViewModel2.getClass();
                int i = this.id;
                // The coroutine object is built with the same id that copyOrSeedBudgetLines
                // receives.
                budgetViewModel2.copyOrSeedBudgetLines(i, "copy", new FetchPreviousPageCoroutine(budgetViewModel2, i, null));
                return kotlin.Unit.INSTANCE;
            case 1:
                ChurchBudgetViewModel budgetViewModel22 = this.viewModel;
                budgetViewModel22.getClass();
                int i2 = this.id;
                // Same flow as case 0, but with the "seed" mode and a LoadBudgetLine built for the
                // same view model and id.
                budgetViewModel22.copyOrSeedBudgetLines(i2, "seed", new LoadBudgetLine(budgetViewModel22, i2, null));
                return kotlin.Unit.INSTANCE;
            default:
                ChurchBudgetViewModel budgetViewModel23 = this.viewModel;
                budgetViewModel23.reloadBudget(this.id);
                return kotlin.Unit.INSTANCE;
        }
    }
}
