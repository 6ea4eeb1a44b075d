/*
 * Validates a claim form held in Compose MutableState values and, when every check passes, starts
 * the submission in a coroutine. invoke clears the error state and then checks, in order, the
 * draft lines, the title, description and amount text, and the claim's organization unit id. The
 * first failing check writes its message into the error state and ends the call. When all checks
 * pass, invoke marks the form as submitting and passes the scope and a ClaimSubmitAction2 to
 * U6.y_2.q. That ClaimSubmitAction2 carries the api, threshold, claim data, org id and every state
 * holder.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.finance.model.ClaimDetailData;
import com.melvaza.churchos.finance.model.ClaimDetailResponse;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Iterator;
import java.util.List;

public final class ClaimSubmitAction implements Function0 {
    /**
     * Set when a draft line fails. fieldErrorMessage is set when the title, description or amount
     * fails, and missingOrgMessage when the claim has no organization unit id.
     */
    public final String itemErrorMessage;
    public final String fieldErrorMessage;
    public final ClaimDetailData claimData;
    public final Z6.d_2 scope;
    public final MutableState errorState;
    public final MutableState itemsState;
    public final MutableState titleState;
    public final MutableState descriptionState;
    public final MutableState amountState;
    public final String missingOrgMessage;
    public final MutableState submittingState;
    public final FinanceApi request;
    /**
     * Passed unchanged to ClaimSubmitAction2; invoke never reads it itself.
     */
    public final double threshold;
    public final ClaimDetailResponse response;
    public final MutableState responseState;
    public final MutableState statusState;
    public final MutableState messageState;
    public final Function0 onSuccess;
    public final MutableState resultState;
    public final MutableState loadingState;
    public final MutableState errorState2;

    public ClaimSubmitAction(String str, String str2, ClaimDetailData claimDetailData, androidx.compose.foundation.lazy.a_2 lazyValue, Z6.d_2 coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, String str3, MutableState mutableState6, FinanceApi financeApi, double d, ClaimDetailResponse claimDetailResponse, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, Function0 function0, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12) {
        this.itemErrorMessage = str;
        this.fieldErrorMessage = str2;
        this.claimData = claimDetailData;
        this.scope = coroutineScope;
        this.errorState = mutableState;
        this.itemsState = mutableState2;
        this.titleState = mutableState3;
        this.descriptionState = mutableState4;
        this.amountState = mutableState5;
        this.missingOrgMessage = str3;
        this.submittingState = mutableState6;
        this.request = financeApi;
        this.threshold = d;
        this.response = claimDetailResponse;
        this.responseState = mutableState7;
        this.statusState = mutableState8;
        this.messageState = mutableState9;
        this.onSuccess = function0;
        this.resultState = mutableState10;
        this.loadingState = mutableState11;
        this.errorState2 = mutableState12;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ClaimDetailData claimDetailData = this.claimData;
        MutableState mutableState = this.errorState;
        // Clearing first means a message from an earlier attempt never survives a run that passes,
        // and a failing run leaves exactly one message.
        mutableState.setValue(null);
        MutableState mutableState2 = this.itemsState;
        List list = (List) mutableState2.getValue();
        // An empty list skips the loop, so a claim with no draft lines can still reach the field
        // checks.
        if (list == null || !list.isEmpty()) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                DraftClaimLine draftClaimLine = (DraftClaimLine) it2.next();
                // A line fails when R6.q_2.I holds for its description or when its computeAmount
                // result is zero or negative. For example, a line computing to 0.0 fails even with
                // a description, and the first failing line stops the whole call.
                if (R6.q_2.I(draftClaimLine.description) || draftClaimLine.computeAmount() <= 0.0d) {
                    mutableState.setValue(this.itemErrorMessage);
                    return Unit.INSTANCE;
                }
            }
        }
        MutableState mutableState3 = this.titleState;
        // The title, description and amount text get the same test in that order; if it holds for
        // any of them, control drops to the fieldErrorMessage at the end.
        if (!R6.q_2.I((String) mutableState3.getValue())) {
            MutableState mutableState4 = this.descriptionState;
            if (!R6.q_2.I((String) mutableState4.getValue())) {
                MutableState mutableState5 = this.amountState;
                if (!R6.q_2.I((String) mutableState5.getValue())) {
                    String organizationUnitId = claimDetailData.getOrganizationUnitId();
                    // With no organization unit id nothing is launched and the submitting state is
                    // left untouched.
                    if (organizationUnitId == null) {
                        mutableState.setValue(this.missingOrgMessage);
                    } else {
                        MutableState mutableState6 = this.submittingState;
                        // The submitting state is set to true before the launch, so it is already
                        // set by the time the coroutine starts.
                        ClaimScreens.setStateValue(mutableState6, true);
                        Z6.d_2 coroutineScope = this.scope;
                        // invoke does not wait on the launched work and returns Unit right after
                        // this call.
                        U6.y_2.q(coroutineScope, null, new ClaimSubmitAction2(this.request, this.threshold, claimDetailData, organizationUnitId, this.response, this.responseState, mutableState2, mutableState6, this.statusState, mutableState3, mutableState4, mutableState5, this.messageState, coroutineScope, mutableState, this.onSuccess, this.resultState, this.loadingState, this.errorState2, null), 3);
                    }
                    // Both the missing-org path and the launch path return here, so neither also
                    // shows the field error.
                    return Unit.INSTANCE;
                }
            }
        }
        mutableState.setValue(this.fieldErrorMessage);
        return Unit.INSTANCE;
    }
}
