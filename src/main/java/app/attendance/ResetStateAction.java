/*
 * Zero-argument action that stores a fixed string into one Compose state and sets a second state
 * to false. The mode selects a branch: 0 through 8 have their own cases, and anything else takes
 * the default. Every branch makes the same two writes in the same order, so each mode leaves these
 * two states in the same end state.
 */
package app.attendance;

import java.util.List;

import app.finance.ui3.BankReviewScreenKt;

import ministry.ui.DepartmentLedgerUi;
import ministry.ui.MinistryEventScreens;

public final class ResetStateAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final String value;
    public final androidx.compose.runtime.MutableState valueState;
    public final androidx.compose.runtime.MutableState loadingState;

    /**
     * The mode comes first here. value is captured at construction, so every invocation writes
     * that same string, null included.
     */
    public ResetStateAction(int i, String str, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2) {
        this.mode = i;
        this.value = str;
        this.valueState = mutableState;
        this.loadingState = mutableState2;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit a = kotlin.Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                {
                    List items = AttendanceDefaults.items;
                    // value is written before loadingState becomes false, so code on this thread
                    // that sees loading cleared also sees the new value.
                    this.valueState.setValue(this.value);
                    this.loadingState.setValue(Boolean.FALSE);
                    return a;
                }
            case 1:
                {
                    List items = BankReviewScreenKt.items;
                    this.valueState.setValue(this.value);
                    this.loadingState.setValue(Boolean.FALSE);
                    return a;
                }
            // Modes 2 through 6 make the same pair of writes as the surrounding cases.
            case 2:
                this.valueState.setValue(this.value);
                this.loadingState.setValue(Boolean.FALSE);
                return a;
            case 3:
                this.valueState.setValue(this.value);
                this.loadingState.setValue(Boolean.FALSE);
                return a;
            case 4:
                this.valueState.setValue(this.value);
                this.loadingState.setValue(Boolean.FALSE);
                return a;
            case 5:
                this.valueState.setValue(this.value);
                this.loadingState.setValue(Boolean.FALSE);
                return a;
            case 6:
                this.valueState.setValue(this.value);
                this.loadingState.setValue(Boolean.FALSE);
                return a;
            case 7:
                {
                    List items = DepartmentLedgerUi.items;
                    this.valueState.setValue(this.value);
                    this.loadingState.setValue(Boolean.FALSE);
                    return a;
                }
            case 8:
                {
                    List items = DepartmentLedgerUi.items;
                    this.valueState.setValue(this.value);
                    this.loadingState.setValue(Boolean.FALSE);
                    return a;
                }
            // Negative modes and any mode above 8 land here and get the same two writes.
            default:
                {
                    List items = MinistryEventScreens.items;
                    this.valueState.setValue(this.value);
                    this.loadingState.setValue(Boolean.FALSE);
                    return a;
                }
        }
    }
}
