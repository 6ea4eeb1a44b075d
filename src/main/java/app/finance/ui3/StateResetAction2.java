/*
 * Click action that writes one preset value into a single MutableState, with the value chosen by
 * caseIndex; the same class serves many buttons, each built with its own index and state.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.finance.ui4.SettingsScreensKt;

public final class StateResetAction2 implements Function0 {
    /**
     * Fixed at construction; indices 0 to 28 have their own branches, and every other value,
     * negatives included, takes the default and writes "expense".
     */
    public final int caseIndex;
    public final MutableState state;

    public StateResetAction2(int caseIndex, MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        // Several indices write the same thing: null for 0, 1, 2, 11, 14, 18, 23 and 26; TRUE for
        // 3, 9, 13, 16, 24 and 27; FALSE for 4, 15, 17 and 25. The state is a raw MutableState, so
        // it must accept whichever type its index writes.
        switch (this.caseIndex) {
            case 0:
                state.setValue((Object) null);
                return unit;
            case 1:
                state.setValue((Object) null);
                return unit;
            case 2:
                state.setValue((Object) null);
                return unit;
            case 3:
                state.setValue(Boolean.TRUE);
                return unit;
            case 4:
                state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                // Indices 5 to 8 each store a distinct fixed string; later, 19 and 20 both store
                // "mine", 21 stores "admin" and 28 stores "income".
                state.setValue("claim");
                return unit;
            case 6:
                state.setValue("department_fund_withdrawal");
                return unit;
            case 7:
                state.setValue("petty_cash");
                return unit;
            case 8:
                state.setValue("wrong_transfer_refund");
                return unit;
            case 9:
                state.setValue(Boolean.TRUE);
                return unit;
            case 10:
                // Cases 10 and 12 store PaymentAction constants rather than strings or booleans.
                state.setValue(PaymentAction.UNDO_PAYMENT);
                return unit;
            case 11:
                state.setValue((Object) null);
                return unit;
            case 12:
                state.setValue(PaymentAction.VOID);
                return unit;
            case 13:
                state.setValue(Boolean.TRUE);
                return unit;
            case 14:
                state.setValue((Object) null);
                return unit;
            case 15:
                state.setValue(Boolean.FALSE);
                return unit;
            case 16:
                List list = PayslipDefaults.ITEMS;
                state.setValue(Boolean.TRUE);
                return unit;
            case 17:
                List list2 = PayslipDefaults.ITEMS;
                state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                state.setValue((Object) null);
                return unit;
            case 19:
                state.setValue("mine");
                return unit;
            case 20:
                state.setValue("mine");
                return unit;
            case 21:
                state.setValue("admin");
                return unit;
            case 22:
                // Unlike the other branches, case 22 leaves the write to
                // SettingsScreensKt.setEnabledState with true instead of calling setValue
                // directly.
                SettingsScreensKt.setEnabledState(state, true);
                return unit;
            case 23:
                state.setValue((Object) null);
                return unit;
            case 24:
                state.setValue(Boolean.TRUE);
                return unit;
            case 25:
                state.setValue(Boolean.FALSE);
                return unit;
            case 26:
                state.setValue((Object) null);
                return unit;
            case 27:
                state.setValue(Boolean.TRUE);
                return unit;
            case 28:
                state.setValue("income");
                return unit;
            default:
                state.setValue("expense");
                return unit;
        }
    }
}
