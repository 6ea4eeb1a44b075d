package app.finance.ui3;

import app.finance.api.FinanceApi;
import com.melvaza.churchos.finance.model.ClaimSubmitPayload;
import com.melvaza.churchos.finance.model.DuplicateWarningModelsKt;
import com.melvaza.churchos.finance.model.EventGateExtra;
import com.melvaza.churchos.finance.model.EventGateModelsKt;

/**
 * Retry handler for an opening proposal. Variant 0 expects a String and attaches it with
 * withDuplicateAck, and any other variant expects an EventGateExtra and attaches it with
 * withEventAnswer. A wrong argument type throws ClassCastException.
 */
public final class ClaimSubmitLambda implements J6.c_2 {
    public final int variant;
    /**
     * The payload the dialog answered. The answer is combined with it on each invocation and is
     * not stored back here.
     */
    public final ClaimSubmitPayload payload;
    public final v0.U_2 dialogState;
    public final Z6.d_2 scope;
    public final v0.U_2 loadingState;
    public final v0.U_2 errorState;
    public final FinanceApi api;
    public final UploadQueue uploadQueue;
    public final J6.c_2 onSubmitted;
    public final v0.U_2 pendingState;
    public final v0.U_2 outcomeState;

    public ClaimSubmitLambda(ClaimSubmitPayload payload, v0.U_2 dialogState, Z6.d_2 scope, v0.U_2 loadingState,
            v0.U_2 errorState, FinanceApi api, UploadQueue uploadQueue, J6.c_2 onSubmitted, v0.U_2 pendingState,
            v0.U_2 outcomeState, int variant) {
        this.variant = variant;
        this.payload = payload;
        this.dialogState = dialogState;
        this.scope = scope;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.api = api;
        this.uploadQueue = uploadQueue;
        this.onSubmitted = onSubmitted;
        this.pendingState = pendingState;
        this.outcomeState = outcomeState;
    }

    // Closes the open dialog and resubmits the payload with the user's answer attached.
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                String it = (String) obj;
                // Cleared before resubmitting, so a dialog that the new submission sets on
                // dialogState is not wiped afterwards.
                this.dialogState.setValue(null);
                DepartmentOpeningKt.submitOpeningProposal(this.scope, this.loadingState, this.errorState, this.api, this.uploadQueue, this.onSubmitted, this.dialogState, this.pendingState, this.outcomeState, DuplicateWarningModelsKt.withDuplicateAck(this.payload, it));
                return v6.E_2.a;
            default:
                EventGateExtra extra = (EventGateExtra) obj;
                this.dialogState.setValue(null);
                DepartmentOpeningKt.submitOpeningProposal(this.scope, this.loadingState, this.errorState, this.api, this.uploadQueue, this.onSubmitted, this.pendingState, this.outcomeState, this.dialogState, EventGateModelsKt.withEventAnswer(this.payload, extra));
                return v6.E_2.a;
        }
    }
}
