/*
 * Forwards a LeadershipViewModel, one J6.c_2 callback, seven J6.a_2 callbacks and one J6.e_2 value
 * to ManagementScreens.showGovernanceSection each time invoke runs. The call uses the v0.o_2
 * object from the first invoke argument and passes the stored values in the order the constructor
 * received them.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;

public final class ScreenActionInvoker implements J6.e_2 {
    public final LeadershipViewModel viewModel;
    public final J6.c_2 onRetry;
    public final J6.a_2 onBack;
    public final J6.a_2 onSave;
    public final J6.a_2 onCancel;
    public final J6.a_2 onRefresh;
    public final J6.a_2 onSelect;
    public final J6.a_2 onDismiss;
    public final J6.a_2 onConfirm;
    public final J6.e_2 content;

    public ScreenActionInvoker(LeadershipViewModel leadershipViewModel, J6.c_2 function1, J6.a_2 actionCallback, J6.a_2 actionCallback2, J6.a_2 actionCallback3, J6.a_2 actionCallback4, J6.a_2 actionCallback5, J6.a_2 actionCallback6, J6.a_2 actionCallback7, J6.e_2 function2, int i) {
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
        v0.o_2 composer = (v0.o_2) obj;
        // The mask is built from the constant 9 rather than from any stored value, so every
        // invocation passes the same v0.d_2.a0(9) result.
        int iUpdateChangedFlags = v0.d_2.a0(9);
        LeadershipViewModel leadershipViewModel = this.viewModel;
        J6.a_2 actionCallback7 = this.onConfirm;
        J6.e_2 function2 = this.content;
        ManagementScreens.showGovernanceSection(leadershipViewModel, this.onRetry, this.onBack, this.onSave, this.onCancel, this.onRefresh, this.onSelect, this.onDismiss, actionCallback7, function2, composer, iUpdateChangedFlags);
        return v6.E_2.a;
    }
}
