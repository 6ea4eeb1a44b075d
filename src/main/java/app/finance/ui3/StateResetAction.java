/*
 * Writes one fixed value into a single stored state each time it is invoked, except kind 14, which
 * steps the state through a list of frequencies. Kinds 1, 3, 11, 15 to 24 and 26 write null; kinds
 * 4, 12 and 13 write Boolean.TRUE. Kinds 5 to 7, 25, 27, 28 and every kind above 28 or below 0
 * write Boolean.FALSE. Kinds 0 and 2 pass false to ReceiptUtilsKt.setBooleanState, and
 * ReceiptUiKt.setFlag gets true for kind 8 and false for 9 and 10.
 */
package app.finance.ui3;

import app.finance.ui4.ReceiptUiKt;
import app.finance.ui4.ReceiptUtilsKt;
import java.util.List;

public final class StateResetAction implements J6.a_2 {
    // Chooses which value is written to the state.
    public final int kind;
    public final v0.U_2 state;

    /**
     * Kind picks the written value, and every write this instance makes goes to the same state
     * object.
     */
    public StateResetAction(int kind, v0.U_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ReceiptUtilsKt.setBooleanState(this.state, false);
                return v6.E_2.a;
            case 1:
                this.state.setValue(null);
                return v6.E_2.a;
            case 2:
                ReceiptUtilsKt.setBooleanState(this.state, false);
                return v6.E_2.a;
            case 3:
                this.state.setValue(null);
                return v6.E_2.a;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 8:
                ReceiptUiKt.setFlag(this.state, true);
                return v6.E_2.a;
            case 9:
                ReceiptUiKt.setFlag(this.state, false);
                return v6.E_2.a;
            case 10:
                ReceiptUiKt.setFlag(this.state, false);
                return v6.E_2.a;
            case 11:
                this.state.setValue(null);
                return v6.E_2.a;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return v6.E_2.a;
            case 14:
                // Advances to the next frequency, wrapping around.
                List periods = w6.o_2.l(new String[]{"one_time", "monthly", "quarterly", "annual"});
                v0.U_2 current = this.state;
                // The state must hold a String or null, or the cast throws. The list order fixes
                // the cycle: "monthly" at index 1 becomes "quarterly", "annual" at 3 gives 4 % 4 =
                // 0 and wraps to "one_time". A value not in the list makes indexOf return -1,
                // which steps to index 0, "one_time".
                current.setValue(periods.get((periods.indexOf((String) current.getValue()) + 1) % periods.size()));
                return v6.E_2.a;
            case 15:
                this.state.setValue(null);
                return v6.E_2.a;
            case 16:
                this.state.setValue(null);
                return v6.E_2.a;
            case 17:
                this.state.setValue(null);
                return v6.E_2.a;
            case 18:
                this.state.setValue(null);
                return v6.E_2.a;
            case 19:
                this.state.setValue(null);
                return v6.E_2.a;
            case 20:
                this.state.setValue(null);
                return v6.E_2.a;
            case 21:
                this.state.setValue(null);
                return v6.E_2.a;
            case 22:
                this.state.setValue(null);
                return v6.E_2.a;
            case 23:
                this.state.setValue(null);
                return v6.E_2.a;
            case 24:
                this.state.setValue(null);
                return v6.E_2.a;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 26:
                this.state.setValue(null);
                return v6.E_2.a;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
            default:
                this.state.setValue(Boolean.FALSE);
                return v6.E_2.a;
        }
    }
}
