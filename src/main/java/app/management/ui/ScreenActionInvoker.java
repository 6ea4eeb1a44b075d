package app.management.ui;

import app.management2.LeadershipViewModel;

/**
 * Calls showGovernanceSection again with the view model, callbacks and content captured at
 * construction.
 */
public final class ScreenActionInvoker implements kotlin.jvm.functions.Function2 {
    public final LeadershipViewModel viewModel;
    public final kotlin.jvm.functions.Function1 onRetry;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onSave;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function2 content;

    /**
     * The trailing int is never stored; the flag argument used later is always a0(9), whatever the
     * caller passed.
     */
    public ScreenActionInvoker(LeadershipViewModel leadershipViewModel, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function0 actionCallback2, kotlin.jvm.functions.Function0 actionCallback3, kotlin.jvm.functions.Function0 actionCallback4, kotlin.jvm.functions.Function0 actionCallback5, kotlin.jvm.functions.Function0 actionCallback6, kotlin.jvm.functions.Function0 actionCallback7, kotlin.jvm.functions.Function2 function2, int i) {
        this.viewModel = leadershipViewModel;
        this.onRetry = function1;
        this.onBack = actionCallback;
        this.onSave = actionCallback2;
        this.onCancel = actionCallback3;
        this.onRefresh = actionCallback4;
        this.onSelect = actionCallback5;
        this.onDismiss = actionCallback6;
        this.onConfirm = actionCallback7;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int iUpdateChangedFlags = v0.d_2.a0(9);
        LeadershipViewModel leadershipViewModel = this.viewModel;
        kotlin.jvm.functions.Function0 actionCallback7 = this.onConfirm;
        kotlin.jvm.functions.Function2 function2 = this.content;
        // Arguments go through in constructor order, so reordering the callbacks changes which
        // parameter each one lands in.
        ManagementScreens.showGovernanceSection(leadershipViewModel, this.onRetry, this.onBack, this.onSave, this.onCancel, this.onRefresh, this.onSelect, this.onDismiss, actionCallback7, function2, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
