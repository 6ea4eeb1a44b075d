/*
 * Click action that sets savingState to FALSE and successState to TRUE, then builds a
 * ShareReceiptAction and hands it, with the stored scope, to U6.y_2.q. The kind code only changes
 * the boolean passed to ShareReceiptAction: true for kind 0 and false for any other kind. The job
 * receives the context, repository, onDone callback and memberId, and shares successState with
 * this action.
 */
package app.finance.ui;

import android.content.Context;

public final class LaunchSaveAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState savingState;
    public final androidx.compose.runtime.MutableState successState;
    public final Context context;
    public final DownloadRepository repository;
    public final kotlin.jvm.functions.Function2 onDone;
    public final String memberId;

    public LaunchSaveAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState savingState, androidx.compose.runtime.MutableState successState, Context context, DownloadRepository repository, kotlin.jvm.functions.Function2 onDone, String memberId, int kind) {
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
                final kotlinx.coroutines.CoroutineScope launchScope = this.scope;
                final androidx.compose.runtime.MutableState state = this.successState;
                final DownloadRepository downloadRepository = this.repository;
                final Boolean saving = Boolean.FALSE;
                // Both state writes happen before the job is even constructed, so they are applied
                // before anything in the job runs.
                this.savingState.setValue(saving);
                state.setValue(Boolean.TRUE);
                final ShareReceiptAction shareReceiptAction = new ShareReceiptAction(this.context, true, downloadRepository, this.onDone, this.memberId, state, null);
                U6.y_2.q(launchScope, null, shareReceiptAction, 3);
                return kotlin.Unit.INSTANCE;
            }
            default:
                // Every kind except 0, such as 1, reaches this path and passes false as the second
                // ShareReceiptAction argument.
                break;
        }
        final kotlinx.coroutines.CoroutineScope launchScope = this.scope;
        final androidx.compose.runtime.MutableState state = this.successState;
        final DownloadRepository downloadRepository = this.repository;
        final Boolean saving = Boolean.FALSE;
        this.savingState.setValue(saving);
        state.setValue(Boolean.TRUE);
        final ShareReceiptAction shareReceiptAction = new ShareReceiptAction(this.context, false, downloadRepository, this.onDone, this.memberId, state, null);
        U6.y_2.q(launchScope, null, shareReceiptAction, 3);
        return kotlin.Unit.INSTANCE;
    }
}
