package app.finance.ui3;

import app.finance.api.FinanceApi;
import app.finance.ui4.RefundScreens;

/**
 * No-argument action that submits one decision for claimId through RefundScreens.launchSubmit. The
 * branch only picks the action string; every other captured value is passed through unchanged.
 */
public final class DecisionAction implements J6.a_2 {
    public final int branch;
    public final v0.U_2 decisionState;
    public final Z6.d_2 scope;
    public final v0.U_2 actionsState;
    public final FinanceApi api;
    public final String claimId;
    public final J6.a_2 onDone;
    public final String reason;
    public final v0.U_2 loadingState;
    public final v0.U_2 errorState;

    public DecisionAction(v0.U_2 decisionState, Z6.d_2 scope, v0.U_2 actionsState, FinanceApi api, String claimId, J6.a_2 onDone, String reason, v0.U_2 loadingState, v0.U_2 errorState, int branch) {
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
        v0.U_2 decision = this.decisionState;
        Z6.d_2 coroutineScope = this.scope;
        v0.U_2 actions = this.actionsState;
        FinanceApi financeApi = this.api;
        String id = this.claimId;
        J6.a_2 callback = this.onDone;
        String note = this.reason;
        v0.U_2 loading = this.loadingState;
        v0.U_2 error = this.errorState;

        // Each branch submits the current decision text with its own action
        switch (this.branch) {
            case 0:
                // decisionState must hold a String or null, because its value is cast before it is
                // wrapped with the action.
                RefundScreens.launchSubmit(coroutineScope, actions, financeApi, id, callback, note, loading, error, decision, new WrongTransferAction("approve", (String) decision.getValue(), null, null, 12));
                return v6.E_2.a;
            case 1:
                RefundScreens.launchSubmit(coroutineScope, actions, financeApi, id, callback, note, loading, error, decision, new WrongTransferAction("return", (String) decision.getValue(), null, null, 12));
                return v6.E_2.a;
            // Any branch other than 0 or 1, negatives included, submits "reject".
            default:
                RefundScreens.launchSubmit(coroutineScope, actions, financeApi, id, callback, note, loading, error, decision, new WrongTransferAction("reject", (String) decision.getValue(), null, null, 12));
                return v6.E_2.a;
        }
    }
}
