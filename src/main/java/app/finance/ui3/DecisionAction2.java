/*
 * Wraps one of three payment-decision actions as a no-argument callback. The variant decides what
 * invoke does: 0 starts an approve request, 1 starts a reject request, and every other value sets
 * decisionState to false and starts an actions request. Each branch calls
 * DirectPaymentDetailScreen.startRequest with the same scope, state holders, close callback,
 * reference, repository and label. Only the request tag and the submit object differ between
 * branches. The state holders are the ones the caller passes in, so anything else holding them
 * sees the same values.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import java.util.List;

public final class DecisionAction2 implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction. Any value other than 0 and 1 takes the default branch, including the
     * 2 set by the first constructor.
     */
    public final int variant;
    /**
     * Handed to the approve and reject submit objects, and set to false before the actions
     * request.
     */
    public final androidx.compose.runtime.MutableState decisionState;
    public final FinanceApi repository;
    public final String label;
    public final U6.w scope;
    public final androidx.compose.runtime.MutableState decisionResult;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState dismissedState;
    public final kotlin.jvm.functions.Function0 onClose;
    public final String reference;
    public final androidx.compose.runtime.MutableState selectionState;
    public final androidx.compose.runtime.MutableState dialogState;
    public final androidx.compose.runtime.MutableState pendingState;

    /**
     * Always builds variant 2. Its parameters come in a different order from the other
     * constructor's, so the same-typed state holders must be passed in exactly this order to reach
     * the right fields.
     */
    public DecisionAction2(kotlin.jvm.functions.Function0 actionCallback, FinanceApi financeApi, U6.w coroutineScope, String str, String str2, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7) {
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
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState mutableState = this.decisionState;
        switch (this.variant) {
            case 0:
                // Tagged "decide"; it differs from case 1 only in the submit object.
                DirectPaymentDetailScreen.startRequest(this.scope, this.decisionResult, this.errorState, this.dismissedState, this.onClose, this.reference, this.repository, this.label, this.selectionState, this.dialogState, this.pendingState, "decide", new ApproveSubmit(this.repository, this.label, mutableState, null));
                return unit;
            case 1:
                DirectPaymentDetailScreen.startRequest(this.scope, this.decisionResult, this.errorState, this.dismissedState, this.onClose, this.reference, this.repository, this.label, this.selectionState, this.dialogState, this.pendingState, "decide", new RejectReasonSubmit(this.repository, this.label, mutableState, null));
                return unit;
            default:
                List list = DirectPaymentDetailScreen.payeeKinds;
                // The false is written before startRequest is called, so it is already in place
                // when the "actions" request is handed over.
                mutableState.setValue(Boolean.FALSE);
                DirectPaymentDetailScreen.startRequest(this.scope, this.decisionResult, this.errorState, this.dismissedState, this.onClose, this.reference, this.repository, this.label, this.selectionState, this.dialogState, this.pendingState, "actions", new SuspendFetchLambda(this.repository, this.label, null));
                return unit;
        }
    }

    /**
     * Takes the variant as its last argument. Any int is accepted, and every value but 0 or 1
     * behaves like 2.
     */
    public DecisionAction2(FinanceApi financeApi, String str, androidx.compose.runtime.MutableState mutableState, U6.w coroutineScope, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, kotlin.jvm.functions.Function0 actionCallback, String str2, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7, int i) {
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
