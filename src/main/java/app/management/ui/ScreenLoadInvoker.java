/*
 * Draws one of two screens for a LeadershipViewModel each time invoke runs. Each call gets the
 * stored J6.a_2 and J6.c_2 callbacks, the view model, the v0.o_2 from the first argument and
 * v0.d_2.a0(9) as the mask. Which screen is drawn depends only on kind, which is fixed by the
 * constructor used.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;

public final class ScreenLoadInvoker implements J6.e_2 {
    public final int kind;
    public final LeadershipViewModel viewModel;
    public final J6.a_2 onAction;
    public final J6.c_2 onSelect;

    /**
     * Callback order J6.a_2 then J6.c_2 sets kind 1, which shows
     * ChurchAdminScreens2.JoinRequestsScreen.
     */
    public ScreenLoadInvoker(LeadershipViewModel leadershipViewModel, J6.a_2 actionCallback, J6.c_2 function1, int i) {
        this.kind = 1;
        this.viewModel = leadershipViewModel;
        this.onAction = actionCallback;
        this.onSelect = function1;
    }

    /**
     * Callback order J6.c_2 then J6.a_2 sets kind 0, which shows
     * ApprovalFlowScreens.FlowSelectionScreen.
     */
    public ScreenLoadInvoker(LeadershipViewModel leadershipViewModel, J6.c_2 function1, J6.a_2 actionCallback, int i) {
        this.kind = 0;
        this.viewModel = leadershipViewModel;
        this.onSelect = function1;
        this.onAction = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        switch (kind) {
            case 0:
                int iUpdateChangedFlags = v0.d_2.a0(9);
                LeadershipViewModel leadershipViewModel = this.viewModel;
                J6.c_2 function1 = this.onSelect;
                ApprovalFlowScreens.FlowSelectionScreen(iUpdateChangedFlags, this.onAction, function1, leadershipViewModel, composer);
                return v6.E_2.a;
            default:
                int iUpdateChangedFlags2 = v0.d_2.a0(9);
                LeadershipViewModel leadershipViewModel2 = this.viewModel;
                ChurchAdminScreens2.JoinRequestsScreen(iUpdateChangedFlags2, this.onAction, this.onSelect, leadershipViewModel2, composer);
                return v6.E_2.a;
        }
    }
}
