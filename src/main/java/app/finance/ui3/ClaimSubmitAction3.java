/*
 * Click handler for submitting a claim. When invoked, it first marks the form as submitting
 * through WithdrawalScreensKt.setSubmitting. It then builds a ClaimAttachmentSubmitter from the
 * repository, claim id, attachment, draft flag, form states and success callback, and hands it
 * with the coroutine scope to U6.y_2.q. invoke returns Unit at once and does not wait for the
 * submitter's work.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.FinanceApi;
import com.melvaza.churchos.finance.model.ClaimAttachment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ClaimSubmitAction3 implements Function0 {
    public final MutableState amountState;
    public final ClaimAttachment attachment;
    public final String claimId;
    public final MutableState dateState;
    public final MutableState descriptionState;
    public final boolean isDraft;
    public final Function0 onSuccess;
    public final FinanceApi repository;
    public final CoroutineScope scope;
    public final MutableState statusState;
    public final MutableState submittingState;
    public final MutableState receiptState;

    /**
     * The eighth argument, submittedException3, is stored as dateState and later passed to the
     * submitter in the date position, so the argument order here must match the order in the
     * ClaimAttachmentSubmitter call.
     */
    public ClaimSubmitAction3(Function0 onSuccess, FinanceApi repository, CoroutineScope scope, ClaimAttachment attachment, String claimId, MutableState submittingState, MutableState amountState, MutableState submittedException3, MutableState descriptionState, MutableState receiptState, MutableState statusState, boolean isDraft) {
        this.scope = scope;
        this.submittingState = submittingState;
        this.repository = repository;
        this.claimId = claimId;
        this.attachment = attachment;
        this.isDraft = isDraft;
        this.onSuccess = onSuccess;
        this.amountState = amountState;
        this.dateState = submittedException3;
        this.descriptionState = descriptionState;
        this.receiptState = receiptState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        // The submitting flag is set before the submitter is built and launched, so the form
        // already reads as submitting before any of that work runs.
        WithdrawalScreensKt.setSubmitting(this.submittingState, true);
        // The submitter receives every captured value, including submittingState itself, with null
        // as its final argument; a new one is built on each click, so no state carries over
        // between submissions.
        ClaimAttachmentSubmitter claimAttachmentSubmitter = new ClaimAttachmentSubmitter(this.repository, this.claimId, this.attachment, this.isDraft, this.onSuccess, this.amountState, this.dateState, this.descriptionState, this.receiptState, this.statusState, this.submittingState, null);
        U6.y_2.q(this.scope, null, claimAttachmentSubmitter, 3);
        return Unit.INSTANCE;
    }
}
