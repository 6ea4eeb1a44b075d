/*
 * Submit action for a direct payment form: it holds the coroutine scope, payment data, API, title,
 * note, completion callback and many MutableState fields of the form. On invoke it sets paid to
 * TRUE, clears loading, builds a DirectPaymentSubmitter from all of them and hands it with the
 * scope to U6.y_2.q. The two cases differ only in the boolean given to the submitter, and the
 * submitter receives the same MutableState references, not copies.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.FinanceApi;
import com.melvaza.churchos.finance.model.DirectPaymentData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class SubmitPaymentAction implements Function0 {
    /**
     * Stored first although it is the last constructor parameter; 0 selects the false submitter
     * flag and any other value the true one.
     */
    public final int caseIndex;
    public final MutableState paid;
    public final MutableState loading;
    public final MutableState validated;
    public final MutableState submitted;
    public final CoroutineScope scope;
    public final DirectPaymentData data;
    public final FinanceApi repository;
    public final String title;
    public final String note;
    public final Function1 onDone;
    public final MutableState sending;
    public final MutableState cleared;
    public final MutableState amountState;
    public final MutableState dateState;
    public final MutableState payeeState;
    public final MutableState categoryState;
    public final MutableState accountState;
    public final MutableState noteState;
    public final MutableState attachmentState;
    public final MutableState approvalState;
    public final MutableState receiptState;
    public final MutableState budgetState;
    public final MutableState departmentState;
    public final MutableState dialogState;
    public final MutableState errorState;
    public final MutableState resultState;

    /**
     * Parameter order differs from field order and from the submitter's argument order, so a new
     * state must be threaded through all three in matching positions.
     */
    public SubmitPaymentAction(CoroutineScope scope, MutableState paid, MutableState loading, DirectPaymentData data, FinanceApi repository, String title, String note, Function1 onDone, MutableState validated, MutableState submitted, MutableState sending, MutableState cleared, MutableState amountState, MutableState dateState, MutableState payeeState, MutableState categoryState, MutableState accountState, MutableState noteState, MutableState attachmentState, MutableState approvalState, MutableState receiptState, MutableState budgetState, MutableState departmentState, MutableState dialogState, MutableState errorState, MutableState resultState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.paid = paid;
        this.loading = loading;
        this.data = data;
        this.repository = repository;
        this.title = title;
        this.note = note;
        this.onDone = onDone;
        this.validated = validated;
        this.submitted = submitted;
        this.sending = sending;
        this.cleared = cleared;
        this.amountState = amountState;
        this.dateState = dateState;
        this.payeeState = payeeState;
        this.categoryState = categoryState;
        this.accountState = accountState;
        this.noteState = noteState;
        this.attachmentState = attachmentState;
        this.approvalState = approvalState;
        this.receiptState = receiptState;
        this.budgetState = budgetState;
        this.departmentState = departmentState;
        this.dialogState = dialogState;
        this.errorState = errorState;
        this.resultState = resultState;
    }

    public final Object invoke() {
        // Both branches copy most state fields into locals and read the rest (data, repository,
        // title, note, onDone, approvalState, receiptState, budgetState, departmentState, scope)
        // straight from the fields; the locals hold the same references.
        switch (this.caseIndex) {
            case 0: {
                MutableState paid = this.paid;
                MutableState loading = this.loading;
                MutableState validated = this.validated;
                MutableState submitted = this.submitted;
                MutableState sending = this.sending;
                MutableState cleared = this.cleared;
                MutableState amountState = this.amountState;
                MutableState dateState = this.dateState;
                MutableState payeeState = this.payeeState;
                MutableState categoryState = this.categoryState;
                MutableState accountState = this.accountState;
                MutableState noteState = this.noteState;
                MutableState attachmentState = this.attachmentState;
                MutableState dialogState = this.dialogState;
                MutableState errorState = this.errorState;
                MutableState resultState = this.resultState;
                // paid is set to TRUE and loading to null before the submitter is built and handed
                // off.
                paid.setValue(Boolean.TRUE);
                loading.setValue((Object) null);
                // The fourth argument is false here; loading and paid come after departmentState
                // in that order, and the final continuation argument is null.
                DirectPaymentSubmitter submitter = new DirectPaymentSubmitter(data, repository, title, false, note, onDone, validated, submitted, sending, cleared, amountState, dateState, payeeState, categoryState, accountState, noteState, attachmentState, approvalState, receiptState, budgetState, departmentState, loading, paid, dialogState, errorState, resultState, null);
                U6.y_2.q(scope, null, submitter, 3);
                return Unit.INSTANCE;
            }
            default: {
                MutableState paid = this.paid;
                MutableState loading = this.loading;
                MutableState validated = this.validated;
                MutableState submitted = this.submitted;
                MutableState sending = this.sending;
                MutableState cleared = this.cleared;
                MutableState amountState = this.amountState;
                MutableState dateState = this.dateState;
                MutableState payeeState = this.payeeState;
                MutableState categoryState = this.categoryState;
                MutableState accountState = this.accountState;
                MutableState noteState = this.noteState;
                MutableState attachmentState = this.attachmentState;
                MutableState dialogState = this.dialogState;
                MutableState errorState = this.errorState;
                MutableState resultState = this.resultState;
                paid.setValue(Boolean.TRUE);
                loading.setValue((Object) null);
                // Same as case 0 except the fourth submitter argument is true; every non-zero
                // caseIndex ends here.
                DirectPaymentSubmitter submitter = new DirectPaymentSubmitter(data, repository, title, true, note, onDone, validated, submitted, sending, cleared, amountState, dateState, payeeState, categoryState, accountState, noteState, attachmentState, approvalState, receiptState, budgetState, departmentState, loading, paid, dialogState, errorState, resultState, null);
                U6.y_2.q(scope, null, submitter, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
