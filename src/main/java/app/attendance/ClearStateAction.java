/*
 * Zero-argument action that resets four Compose states in one of three ways chosen by mode. Mode 0
 * nulls three states and increments a counter held in the fourth. Mode 1 sets three states to
 * empty strings and the fourth to false. Any other mode nulls all four.
 */
package app.attendance;

import java.util.List;

import ministry.ui.ProposalFormScreens;

public final class ClearStateAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final androidx.compose.runtime.MutableState queryState;
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState flagState;

    public ClearStateAction(int i, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4) {
        this.mode = i;
        this.queryState = mutableState;
        this.nameState = mutableState2;
        this.errorState = mutableState3;
        this.flagState = mutableState4;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit a = kotlin.Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                this.queryState.setValue(null);
                this.nameState.setValue(null);
                this.errorState.setValue(null);
                // flagState must hold a Number here, so a value of 3 becomes 4. A null or Boolean
                // value makes the cast or the unboxing throw instead.
                this.flagState.setValue(Integer.valueOf(((Number) this.flagState.getValue()).intValue() + 1));
                return a;
            case 1:
                this.queryState.setValue("");
                this.nameState.setValue("");
                this.errorState.setValue("");
                // Here flagState receives a Boolean, so a state also used by a mode 0 instance
                // would then fail that instance's Number cast.
                this.flagState.setValue(Boolean.FALSE);
                return a;
            default:
                List items = ProposalFormScreens.items;
                this.queryState.setValue(null);
                this.nameState.setValue(null);
                this.errorState.setValue(null);
                this.flagState.setValue(null);
                return a;
        }
    }
}
