/*
 * Starts a withdrawal review decision. It reads a note from one state, raises a submitting flag,
 * clears an error state, and then builds a WithdrawalApprovalCoroutine with the action "approve",
 * "reject" or "return" and hands it, with the scope, to y_2.q. Ids 0 and 1 send the note as typed,
 * or null when it is blank. Id 2 refuses notes whose StringUtils.characterCount is under 5 and
 * sends accepted notes trimmed. The FinanceApi, the stored string, the callback and the states all
 * go into the coroutine in fixed positions.
 */
package app.finance.ui3;

import U6.y_2;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import text.StringUtils;
import v0.U_2;

public final class ReviewActionHandler implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final U_2 value;
    public final CoroutineScope scope;
    public final U_2 mutableState1;
    public final U_2 mutableState2;
    public final FinanceApi financeApi;
    public final String string;
    public final Function0 callback;
    public final U_2 mutableState3;
    public final U_2 mutableState4;
    public final U_2 mutableState5;

    public ReviewActionHandler(U_2 value, CoroutineScope scope, U_2 mutableState1, U_2 mutableState2, FinanceApi financeApi, String string, Function0 callback, U_2 mutableState3, U_2 mutableState4, U_2 mutableState5, int classId) {
        this.$r8$classId = classId;
        this.value = value;
        this.scope = scope;
        this.mutableState1 = mutableState1;
        this.mutableState2 = mutableState2;
        this.financeApi = financeApi;
        this.string = string;
        this.callback = callback;
        this.mutableState3 = mutableState3;
        this.mutableState4 = mutableState4;
        this.mutableState5 = mutableState5;
    }

    /**
     * Sets id 2 and takes the states in a different order. In this id mutableState1 receives the
     * error or validation text and mutableState2 is the submitting flag, which is the reverse of
     * ids 0 and 1. This keeps the error and submitting states in the same coroutine argument
     * positions for all three ids.
     */
    public ReviewActionHandler(U_2 value, U_2 mutableState1, CoroutineScope scope, U_2 mutableState2, FinanceApi financeApi, String string, Function0 callback, U_2 mutableState3, U_2 mutableState4, U_2 mutableState5) {
        this.$r8$classId = 2;
        this.value = value;
        this.mutableState1 = mutableState1;
        this.scope = scope;
        this.mutableState2 = mutableState2;
        this.financeApi = financeApi;
        this.string = string;
        this.callback = callback;
        this.mutableState3 = mutableState3;
        this.mutableState4 = mutableState4;
        this.mutableState5 = mutableState5;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                String approveNote = (String) this.value.getValue();
                // A blank note, including one made only of spaces, becomes null; any other note is
                // sent untrimmed.
                String approveComment = StringsKt.isBlank(approveNote) ? null : approveNote;
                // The submitting flag is raised and the old error cleared before the coroutine
                // object is even built.
                WithdrawalScreensKt.setSubmitting(this.mutableState1, true);
                this.mutableState2.setValue(null);
                CoroutineScope approveScope = this.scope;
                // Passes the scope twice, once to y_2.q and once as a coroutine argument, with
                // "approve" as the action string.
                y_2.q(approveScope, null, new WithdrawalApprovalCoroutine(this.financeApi, this.string, "approve", approveComment, null, this.callback, this.mutableState3, this.mutableState4, this.mutableState2, this.mutableState5, this.mutableState1, approveScope, null), 3);
                return Unit.INSTANCE;
            case 1:
                String rejectNote = (String) this.value.getValue();
                String rejectComment = StringsKt.isBlank(rejectNote) ? null : rejectNote;
                WithdrawalScreensKt.setSubmitting(this.mutableState1, true);
                this.mutableState2.setValue(null);
                CoroutineScope rejectScope = this.scope;
                y_2.q(rejectScope, null, new WithdrawalApprovalCoroutine(this.financeApi, this.string, "reject", rejectComment, null, this.callback, this.mutableState3, this.mutableState4, this.mutableState2, this.mutableState5, this.mutableState1, rejectScope, null), 3);
                return Unit.INSTANCE;
            default:
                U_2 noteState = this.value;
                // A note counted below 5 only stores this message in mutableState1. Nothing is
                // submitted and the submitting flag is left unchanged.
                if (StringUtils.characterCount((String) noteState.getValue()) < 5) {
                    this.mutableState1.setValue("Say what needs to change (at least 5 characters) in the note.");
                } else {
                    // Trims only after the count check, so a note that passes with surrounding
                    // spaces is sent without them.
                    String returnNote = StringsKt.trim((String) noteState.getValue()).toString();
                    U_2 errorState = this.mutableState1;
                    WithdrawalScreensKt.setSubmitting(this.mutableState2, true);
                    errorState.setValue(null);
                    CoroutineScope returnScope = this.scope;
                    y_2.q(returnScope, null, new WithdrawalApprovalCoroutine(this.financeApi, this.string, "return", returnNote, null, this.callback, this.mutableState3, this.mutableState4, errorState, this.mutableState5, this.mutableState2, returnScope, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
