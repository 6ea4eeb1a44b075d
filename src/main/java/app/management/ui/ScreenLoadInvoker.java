package app.management.ui;

import app.management2.LeadershipViewModel;

public final class ScreenLoadInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final LeadershipViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onSelect;

    /**
     * Argument order picks the screen: onAction first gives kind 1 (JoinRequestsScreen), onSelect
     * first gives kind 0 (FlowSelectionScreen).
     */
    public ScreenLoadInvoker(LeadershipViewModel leadershipViewModel, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = 1;
        this.viewModel = leadershipViewModel;
        this.onAction = actionCallback;
        this.onSelect = function1;
    }

    /**
     * The trailing int is never stored in either constructor.
     */
    public ScreenLoadInvoker(LeadershipViewModel leadershipViewModel, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 actionCallback, int i) {
        this.kind = 0;
        this.viewModel = leadershipViewModel;
        this.onSelect = function1;
        this.onAction = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (kind) {
            case 0:
                // The flag argument is always a0(9), whatever the caller passed.
                int iUpdateChangedFlags = v0.d_2.a0(9);
                LeadershipViewModel leadershipViewModel = this.viewModel;
                kotlin.jvm.functions.Function1 function1 = this.onSelect;
                ApprovalFlowScreens.FlowSelectionScreen(iUpdateChangedFlags, this.onAction, function1, leadershipViewModel, composer);
                return kotlin.Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = v0.d_2.a0(9);
                LeadershipViewModel leadershipViewModel2 = this.viewModel;
                ChurchAdminScreens2.JoinRequestsScreen(iUpdateChangedFlags2, this.onAction, this.onSelect, leadershipViewModel2, composer);
                return kotlin.Unit.INSTANCE;
        }
    }
}
