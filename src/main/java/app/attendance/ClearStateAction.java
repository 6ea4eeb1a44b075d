package app.attendance;

import java.util.List;

import ministry.ui.ProposalFormScreens;

/**
 * Resets four states. What the reset writes depends on mode.
 */
public final class ClearStateAction implements J6.a_2 {
    public final int mode;
    public final v0.U_2 queryState;
    public final v0.U_2 nameState;
    public final v0.U_2 errorState;
    public final v0.U_2 flagState;

    public ClearStateAction(int i, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4) {
        this.mode = i;
        this.queryState = mutableState;
        this.nameState = mutableState2;
        this.errorState = mutableState3;
        this.flagState = mutableState4;
    }

    @Override
    public final Object invoke() {
        v6.E_2 a = v6.E_2.a;
        switch (this.mode) {
            case 0:
                this.queryState.setValue(null);
                this.nameState.setValue(null);
                this.errorState.setValue(null);
                // Mode 0 treats flagState as a counter. It must hold a Number or the cast fails,
                // and at Integer.MAX_VALUE the increment wraps to Integer.MIN_VALUE.
                this.flagState.setValue(Integer.valueOf(((Number) this.flagState.getValue()).intValue() + 1));
                return a;
            case 1:
                // Mode 1 writes empty strings instead of null, and here flagState holds a Boolean.
                this.queryState.setValue("");
                this.nameState.setValue("");
                this.errorState.setValue("");
                this.flagState.setValue(Boolean.FALSE);
                return a;
            default:
                List items = ProposalFormScreens.items;
                // Any other mode nulls all four, flagState included.
                this.queryState.setValue(null);
                this.nameState.setValue(null);
                this.errorState.setValue(null);
                this.flagState.setValue(null);
                return a;
        }
    }
}
