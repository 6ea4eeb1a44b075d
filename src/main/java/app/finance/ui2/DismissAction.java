/*
 * Zero-argument click handler that asks the dashboard view model to reload and returns Unit. Case
 * 0 and the default branch make the same call, so the variant passed to the constructor does not
 * change what happens.
 */
package app.finance.ui2;

import app.dashboard2.DashboardViewModel;

public final class DismissAction implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final DashboardViewModel dashboardViewModel;

    public DismissAction(DashboardViewModel dashboardViewModel, int variant) {
        this.variant = variant;
        this.dashboardViewModel = dashboardViewModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.dashboardViewModel.reload();
                return kotlin.Unit.INSTANCE;
            default:
                this.dashboardViewModel.reload();
                return kotlin.Unit.INSTANCE;
        }
    }
}
