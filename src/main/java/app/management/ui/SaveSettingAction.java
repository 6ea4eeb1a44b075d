/*
 * Forwards a view model, a string key and a callback to one of two screens when invoked with two
 * arguments. kind 0 goes to GovernanceDocumentsKt.GovernanceDocumentScreen, and any other kind
 * goes to ChurchAdminScreens2.JoinRequestDetailScreen.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;

public final class SaveSettingAction implements J6.e_2 {
    public final int kind;
    public final LeadershipViewModel viewModel;
    public final String key;
    public final J6.a_2 callback;

    public SaveSettingAction(LeadershipViewModel leadershipViewModel, String key, J6.a_2 callback, int i, int kind) {
        this.kind = kind;
        this.viewModel = leadershipViewModel;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0: {
                // Both branches pass a0(9), a fixed value that does not depend on anything stored
                // in the object.
                int changedFlags = v0.d_2.a0(9);
                GovernanceDocumentsKt.GovernanceDocumentScreen(this.viewModel, this.key, this.callback, composer, changedFlags);
                return v6.E_2.a;
            }
            default: {
                int changedFlags = v0.d_2.a0(9);
                String requestId = this.key;
                J6.a_2 onBack = this.callback;
                // Here key is passed as the request id and callback as the back action, in the
                // same argument positions the other branch uses.
                ChurchAdminScreens2.JoinRequestDetailScreen(this.viewModel, requestId, onBack, composer, changedFlags);
                return v6.E_2.a;
            }
        }
    }
}
