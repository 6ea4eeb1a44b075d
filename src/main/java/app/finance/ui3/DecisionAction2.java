package app.finance.ui3;

import app.finance.api.FinanceApi;
import java.util.List;

/**
 * Sends a decision or action request through DirectPaymentDetailScreen.startRequest. The variant
 * picks the request kind and its payload.
 */
public final class DecisionAction2 implements J6.a_2 {
    public final int variant;
    public final v0.U_2 decisionState;
    public final FinanceApi repository;
    public final String label;
    public final U6.w scope;
    public final v0.U_2 decisionResult;
    public final v0.U_2 errorState;
    public final v0.U_2 dismissedState;
    public final J6.a_2 onClose;
    public final String reference;
    public final v0.U_2 selectionState;
    public final v0.U_2 dialogState;
    public final v0.U_2 pendingState;

    /**
     * This constructor always fixes variant 2 and takes the callback first. The other constructor
     * takes the repository first and the variant last, so argument order differs between them.
     */
    public DecisionAction2(J6.a_2 actionCallback, FinanceApi financeApi, U6.w coroutineScope, String str, String str2, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7) {
        this.variant = 2;
        this.decisionState = mutableState;
        this.repository = financeApi;
        this.label = str;
        this.scope = coroutineScope;
        this.decisionResult = mutableState2;
        this.errorState = mutableState3;
        this.dismissedState = mutableState4;
        this.onClose = actionCallback;
        this.reference = str2;
        this.selectionState = mutableState5;
        this.dialogState = mutableState6;
        this.pendingState = mutableState7;
    }

    @Override
    public final Object invoke() {
        v6.E_2 unit = v6.E_2.a;
        v0.U_2 mutableState = this.decisionState;
        // Variants 0 and 1 send "decide" with an approve or reject payload that receives
        // decisionState. Any other variant sends "actions".
        switch (this.variant) {
            case 0:
                DirectPaymentDetailScreen.startRequest(this.scope, this.decisionResult, this.errorState, this.dismissedState, this.onClose, this.reference, this.repository, this.label, this.selectionState, this.dialogState, this.pendingState, "decide", new ApproveSubmit(this.repository, this.label, mutableState, null));
                return unit;
            case 1:
                DirectPaymentDetailScreen.startRequest(this.scope, this.decisionResult, this.errorState, this.dismissedState, this.onClose, this.reference, this.repository, this.label, this.selectionState, this.dialogState, this.pendingState, "decide", new RejectReasonSubmit(this.repository, this.label, mutableState, null));
                return unit;
            default:
                List list = DirectPaymentDetailScreen.payeeKinds;
                // decisionState is set to false before the request starts, and SuspendFetchLambda
                // is not given it.
                mutableState.setValue(Boolean.FALSE);
                DirectPaymentDetailScreen.startRequest(this.scope, this.decisionResult, this.errorState, this.dismissedState, this.onClose, this.reference, this.repository, this.label, this.selectionState, this.dialogState, this.pendingState, "actions", new SuspendFetchLambda(this.repository, this.label, null));
                return unit;
        }
    }

    public DecisionAction2(FinanceApi financeApi, String str, v0.U_2 mutableState, U6.w coroutineScope, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, J6.a_2 actionCallback, String str2, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, int i) {
        this.variant = i;
        this.repository = financeApi;
        this.label = str;
        this.decisionState = mutableState;
        this.scope = coroutineScope;
        this.decisionResult = mutableState2;
        this.errorState = mutableState3;
        this.dismissedState = mutableState4;
        this.onClose = actionCallback;
        this.reference = str2;
        this.selectionState = mutableState5;
        this.dialogState = mutableState6;
        this.pendingState = mutableState7;
    }
}
