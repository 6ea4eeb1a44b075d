package app.finance.ui2;

import app.dashboard2.DashboardViewModel;

/**
 * Both variants call reload, so the variant number does not change behaviour.
 */
public final class DismissAction implements J6.a_2 {

    public final int variant;
    public final DashboardViewModel dashboardViewModel;

    public DismissAction(DashboardViewModel dashboardviewmodel, int i) {
        this.variant = i;
        this.dashboardViewModel = dashboardviewmodel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.dashboardViewModel.reload();
                return v6.E_2.a;
            default:
                this.dashboardViewModel.reload();
                return v6.E_2.a;
        }
    }
}
