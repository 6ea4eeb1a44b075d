/*
 * Resubmits an opening proposal once the user answers a dialog. Each call first sets dialogState
 * to null. It then passes scope, the shared states, api, uploadQueue and onSubmitted, with payload
 * extended by the answer, to DepartmentOpeningKt.submitOpeningProposal. Variant 0 takes a String
 * answer and attaches it with DuplicateWarningModelsKt.withDuplicateAck; any other variant takes
 * an EventGateExtra and attaches it with EventGateModelsKt.withEventAnswer. Because the clear
 * comes before the call, any dialog value the resubmission writes is kept.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import com.melvaza.churchos.finance.model.ClaimSubmitPayload;
import com.melvaza.churchos.finance.model.DuplicateWarningModelsKt;
import com.melvaza.churchos.finance.model.EventGateExtra;
import com.melvaza.churchos.finance.model.EventGateModelsKt;

public final class ClaimSubmitLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Picks the argument type: 0 casts it to String, any other value to EventGateExtra; a non-null
     * argument of the other type throws ClassCastException.
     */
    public final int variant;
    /**
     * Never reassigned, so every call starts from the same stored payload; only the result of
     * withDuplicateAck or withEventAnswer is submitted.
     */
    public final ClaimSubmitPayload payload;
    public final androidx.compose.runtime.MutableState dialogState;
    public final Z6.d_2 scope;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;
    public final FinanceApi api;
    public final UploadQueue uploadQueue;
    public final kotlin.jvm.functions.Function1 onSubmitted;
    public final androidx.compose.runtime.MutableState pendingState;
    /**
     * Passed straight through to submitOpeningProposal along with pendingState; neither is read
     * here.
     */
    public final androidx.compose.runtime.MutableState outcomeState;

    public ClaimSubmitLambda(ClaimSubmitPayload payload, androidx.compose.runtime.MutableState dialogState, Z6.d_2 scope, androidx.compose.runtime.MutableState loadingState,
            androidx.compose.runtime.MutableState errorState, FinanceApi api, UploadQueue uploadQueue, kotlin.jvm.functions.Function1 onSubmitted, androidx.compose.runtime.MutableState pendingState,
            androidx.compose.runtime.MutableState outcomeState, int variant) {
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
                this.dialogState.setValue(null);
                DepartmentOpeningKt.submitOpeningProposal(this.scope, this.loadingState, this.errorState, this.api, this.uploadQueue, this.onSubmitted, this.dialogState, this.pendingState, this.outcomeState, DuplicateWarningModelsKt.withDuplicateAck(this.payload, it));
                return kotlin.Unit.INSTANCE;
            default:
                EventGateExtra extra = (EventGateExtra) obj;
                this.dialogState.setValue(null);
                DepartmentOpeningKt.submitOpeningProposal(this.scope, this.loadingState, this.errorState, this.api, this.uploadQueue, this.onSubmitted, this.pendingState, this.outcomeState, this.dialogState, EventGateModelsKt.withEventAnswer(this.payload, extra));
                return kotlin.Unit.INSTANCE;
        }
    }
}
