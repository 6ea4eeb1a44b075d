/*
 * A no-argument callback that starts a withdrawal submission through
 * WithdrawalScreensKt.submitWithdrawal, in one of two forms fixed by the constructor that built
 * it. Variant 0 passes the tag and the state holders, with null in three value slots. Variant 1
 * first clears the type holder, then reads the trimmed name, the amount and the date as Strings
 * and passes them ahead of the holders. Both forms share the coroutine scope, the FinanceApi and
 * the completion callback.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class SubmitRequestAction implements Function0 {
    public final Function0 $onDone;
    public final String $tag;
    public final v0.U_2 $typeState;
    public final int $variant;
    public final v0.U_2 accountState;
    public final v0.U_2 amountState;
    public final v0.U_2 callbackState;
    public final v0.U_2 dateState;
    public final v0.U_2 errorState;
    public final v0.U_2 extraState;
    public final v0.U_2 fileState;
    public final v0.U_2 nameState;
    public final v0.U_2 noteState;
    public final CoroutineScope scope;
    public final FinanceApi service;
    public final v0.U_2 statusState;

    /**
     * This constructor fixes $variant at 1; its parameter order differs from the other
     * constructor, so the same argument position can land in a different field.
     */
    public SubmitRequestAction(v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, CoroutineScope coroutineScope, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.U_2 mutableState8, FinanceApi financeApi, Function0 actionCallback, String str, v0.U_2 mutableState9, v0.U_2 mutableState10, v0.U_2 mutableState11) {
        this.$variant = 1;
        this.$typeState = mutableState;
        this.nameState = mutableState2;
        this.amountState = mutableState3;
        this.dateState = mutableState4;
        this.scope = coroutineScope;
        this.accountState = mutableState5;
        this.noteState = mutableState6;
        this.fileState = mutableState7;
        this.statusState = mutableState8;
        this.service = financeApi;
        this.$onDone = actionCallback;
        this.$tag = str;
        this.errorState = mutableState9;
        this.callbackState = mutableState10;
        this.extraState = mutableState11;
    }

    /**
     * This constructor fixes $variant at 0; here the scope comes first, and the account, note,
     * file and status holders follow the tag.
     */
    public SubmitRequestAction(CoroutineScope coroutineScope, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, FinanceApi financeApi, Function0 actionCallback, String str, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.U_2 mutableState8, v0.U_2 mutableState9, v0.U_2 mutableState10, v0.U_2 mutableState11) {
        this.$variant = 0;
        this.scope = coroutineScope;
        this.$typeState = mutableState;
        this.nameState = mutableState2;
        this.amountState = mutableState3;
        this.dateState = mutableState4;
        this.service = financeApi;
        this.$onDone = actionCallback;
        this.$tag = str;
        this.accountState = mutableState5;
        this.noteState = mutableState6;
        this.fileState = mutableState7;
        this.statusState = mutableState8;
        this.errorState = mutableState9;
        this.callbackState = mutableState10;
        this.extraState = mutableState11;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // The holders sit in different argument positions here than in the variant 1 call.
                WithdrawalScreensKt.submitWithdrawal(this.$tag, null, null, this.$typeState, this.scope, this.nameState, this.amountState, this.dateState, this.accountState, this.service, this.$onDone, null, this.noteState, this.fileState, this.statusState, this.errorState, this.callbackState, this.extraState);
                break;
            default:
                v0.U_2 mutableState = this.$typeState;
                // The type holder is set to null before the call, so submitWithdrawal already sees
                // it cleared.
                mutableState.setValue(null);
                v0.U_2 mutableState2 = this.nameState;
                // The name holder must contain a non-null String; surrounding whitespace is
                // dropped, so '  Rent ' is sent as 'Rent', while the amount and date are passed as
                // stored.
                String strTrim = StringsKt.trim((String) mutableState2.getValue()).toString();
                v0.U_2 mutableState3 = this.amountState;
                WithdrawalScreensKt.submitWithdrawal(this.$tag, strTrim, (String) mutableState3.getValue(), this.accountState, this.scope, this.noteState, this.fileState, this.statusState, this.errorState, this.service, this.$onDone, (String) this.dateState.getValue(), this.callbackState, this.extraState, mutableState2, mutableState, mutableState3, this.dateState);
                break;
        }
        return Unit.INSTANCE;
    }
}
