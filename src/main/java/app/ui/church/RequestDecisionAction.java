/*
 * Confirm handler for a membership decision: it sets the busy state to false, then hands the
 * shared screen states, the membership API and the member id to
 * MembershipApprovalScreenKt.launchLoadMembership. Kind 0 sends a reject with a trimmed reason;
 * any other kind sends an extend with the raw input.
 */
package app.ui.church;

import androidx.compose.runtime.MutableState;

import app.network.service.MembershipApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class RequestDecisionAction implements Function0 {
    public final int kind;
    public final String memberId;
    public final Z6.d_2 scope;
    public final MutableState error;
    public final MutableState input;
    public final MutableState status;
    public final Function0 onComplete;
    public final MutableState loading;
    public final MutableState busy;
    public final MutableState notes;
    public final MembershipApi repository;

    /**
     * Argument order differs from field order: the first state becomes busy, the second input, the
     * third loading, the fourth error, the fifth notes and the sixth status.
     */
    public RequestDecisionAction(int i, Function0 function0, Z6.d_2 coroutineScopeHolder, MembershipApi membershipApi, String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.kind = i;
        this.busy = mutableState;
        this.input = mutableState2;
        this.scope = coroutineScopeHolder;
        this.loading = mutableState3;
        this.repository = membershipApi;
        this.memberId = str;
        this.onComplete = function0;
        this.error = mutableState4;
        this.notes = mutableState5;
        this.status = mutableState6;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The busy state is written before the launch call, so it is already false even if
                // that call throws.
                this.busy.setValue(false);
                // Trimming makes input such as three spaces empty, which then counts as blank and
                // falls back to the fixed text, so a reject never carries an empty reason.
                String reason = StringsKt.trim((String) this.input.getValue()).toString();
                if (StringsKt.isBlank(reason)) {
                    reason = "Not approved.";
                }
                Z6.d_2 coroutineScopeHolder = this.scope;
                MutableState mutableState2 = this.notes;
                MutableState mutableState3 = this.status;
                // Reject fills the reason slot and passes null in the next slot with 1024 as the
                // last value; the extend call below swaps these, with 512.
                MembershipApprovalScreenKt.launchLoadMembership(coroutineScopeHolder, this.loading, this.repository, this.memberId, this.onComplete, this.error, mutableState2, mutableState3, "reject", reason, null, 1024);
                return Unit.INSTANCE;
            default:
                this.busy.setValue(false);
                // The extend input is passed untrimmed and may be empty; it is not checked for
                // blank.
                String str2 = (String) this.input.getValue();
                Z6.d_2 coroutineScopeHolder2 = this.scope;
                MutableState mutableState5 = this.notes;
                MutableState mutableState6 = this.status;
                MembershipApprovalScreenKt.launchLoadMembership(coroutineScopeHolder2, this.loading, this.repository, this.memberId, this.onComplete, this.error, mutableState5, mutableState6, "extend", null, str2, 512);
                return Unit.INSTANCE;
        }
    }
}
