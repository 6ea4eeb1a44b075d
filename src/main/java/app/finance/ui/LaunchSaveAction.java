package app.finance.ui;

import android.content.Context;

/**
 * Both kinds do the same work. Only the boolean given to ShareReceiptAction differs: true for kind
 * 0, false for every other kind.
 */
public final class LaunchSaveAction implements J6.a_2 {
    public final int kind;
    public final Z6.d_2 scope;
    public final v0.U_2 savingState;
    public final v0.U_2 successState;
    public final Context context;
    public final DownloadRepository repository;
    public final J6.e_2 onDone;
    public final String memberId;

    public LaunchSaveAction(Z6.d_2 scope, v0.U_2 savingState, v0.U_2 successState, Context context, DownloadRepository repository, J6.e_2 onDone, String memberId, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.savingState = savingState;
        this.successState = successState;
        this.context = context;
        this.repository = repository;
        this.onDone = onDone;
        this.memberId = memberId;
    }

    @Override
    public final Object invoke() {
        int selectedKind = this.kind;
        switch (selectedKind) {
            case 0: {
                final Z6.d_2 launchScope = this.scope;
                final v0.U_2 state = this.successState;
                final DownloadRepository downloadRepository = this.repository;
                final Boolean saving = Boolean.FALSE;
                // savingState goes false and successState true before the job is created, and the
                // job receives successState.
                this.savingState.setValue(saving);
                state.setValue(Boolean.TRUE);
                final ShareReceiptAction shareReceiptAction = new ShareReceiptAction(this.context, true, downloadRepository, this.onDone, this.memberId, state, null);
                U6.y_2.q(launchScope, null, shareReceiptAction, 3);
                return v6.E_2.a;
            }
            default:
                break;
        }
        final Z6.d_2 launchScope = this.scope;
        final v0.U_2 state = this.successState;
        final DownloadRepository downloadRepository = this.repository;
        final Boolean saving = Boolean.FALSE;
        this.savingState.setValue(saving);
        state.setValue(Boolean.TRUE);
        final ShareReceiptAction shareReceiptAction = new ShareReceiptAction(this.context, false, downloadRepository, this.onDone, this.memberId, state, null);
        U6.y_2.q(launchScope, null, shareReceiptAction, 3);
        return v6.E_2.a;
    }
}
