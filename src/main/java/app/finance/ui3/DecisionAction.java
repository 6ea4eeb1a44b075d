/*
 * Sends a claim decision through RefundScreens.launchSubmit when invoked. The captured Compose
 * states, coroutine scope, API, claim id, reason and completion callback all go through unchanged.
 * Only the action word depends on branch: 0 sends approve, 1 sends return, and any other value
 * sends reject. The decision text is read from decisionState when the callback runs, not when the
 * object is built, so it carries whatever the user typed last.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import app.finance.ui4.RefundScreens;

public final class DecisionAction implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final androidx.compose.runtime.MutableState decisionState;
    public final Z6.d_2 scope;
    public final androidx.compose.runtime.MutableState actionsState;
    public final FinanceApi api;
    public final String claimId;
    public final kotlin.jvm.functions.Function0 onDone;
    public final String reason;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;

    public DecisionAction(androidx.compose.runtime.MutableState decisionState, Z6.d_2 scope, androidx.compose.runtime.MutableState actionsState, FinanceApi api, String claimId, kotlin.jvm.functions.Function0 onDone, String reason, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, int branch) {
        this.branch = branch;
        this.decisionState = decisionState;
        this.scope = scope;
        this.actionsState = actionsState;
        this.api = api;
        this.claimId = claimId;
        this.onDone = onDone;
        this.reason = reason;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableState decision = this.decisionState;
        Z6.d_2 coroutineScope = this.scope;
        androidx.compose.runtime.MutableState actions = this.actionsState;
        FinanceApi financeApi = this.api;
        String id = this.claimId;
        kotlin.jvm.functions.Function0 callback = this.onDone;
        String note = this.reason;
        androidx.compose.runtime.MutableState loading = this.loadingState;
        androidx.compose.runtime.MutableState error = this.errorState;

        // Each branch submits the current decision text with its own action
        switch (this.branch) {
            case 0:
                // The decision state's value is cast to String, so a non-String value throws
                // ClassCastException before any submit starts. The state itself is also passed as
                // a separate argument next to the value read from it.
                RefundScreens.launchSubmit(coroutineScope, actions, financeApi, id, callback, note, loading, error, decision, new WrongTransferAction("approve", (String) decision.getValue(), null, null, 12));
                return kotlin.Unit.INSTANCE;
            case 1:
                // Branch 1 uses the same arguments as branch 0, but its action word is return.
                RefundScreens.launchSubmit(coroutineScope, actions, financeApi, id, callback, note, loading, error, decision, new WrongTransferAction("return", (String) decision.getValue(), null, null, 12));
                return kotlin.Unit.INSTANCE;
            default:
                // Any branch value other than 0 or 1, including negative values, falls through to
                // reject.
                RefundScreens.launchSubmit(coroutineScope, actions, financeApi, id, callback, note, loading, error, decision, new WrongTransferAction("reject", (String) decision.getValue(), null, null, 12));
                return kotlin.Unit.INSTANCE;
        }
    }
}
