/*
 * Pushes a captured int into one of two view models chosen by branch. ChurchAccountsViewModel
 * receives it as a year through setYear. FinanceReconciliationViewModel receives it as a write to
 * its selectedIndexState. The int is fixed when the object is built, so each instance always sends
 * the same value.
 */
package app.finance.ui3;

import app.finance.viewmodel.ChurchAccountsViewModel;
import app.finance.viewmodel.FinanceReconciliationViewModel;

/**
 * Branch 0 requires target to be a ChurchAccountsViewModel and any other branch a
 * FinanceReconciliationViewModel. A mismatched target fails the cast.
 */
public final class PageLoadAction implements J6.a_2 {
    public final int branch;
    public final androidx.lifecycle.T_2 target;
    public final int pageIndex;

    public PageLoadAction(androidx.lifecycle.T_2 target, int pageIndex, int branch) {
        this.branch = branch;
        this.target = target;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke() {
        int branch = this.branch;
        androidx.lifecycle.T_2 target = this.target;
        int pageIndex = this.pageIndex;

        switch (branch) {
            case 0:
                ChurchAccountsViewModel budgetViewModel = (ChurchAccountsViewModel) target;
                // pageIndex is passed unchanged as the year argument.
                budgetViewModel.setYear(pageIndex);
                return v6.E_2.a;
            default: {
                FinanceReconciliationViewModel viewModel = (FinanceReconciliationViewModel) target;
                // The int is boxed because this state write takes an object, and the first
                // argument is passed as null.
                Integer valueOf = pageIndex;
                X6.O_2 selectedIndexState = viewModel.selectedIndexState;
                selectedIndexState.j(null, valueOf);
                return v6.E_2.a;
            }
        }
    }
}
