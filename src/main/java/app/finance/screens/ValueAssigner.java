/*
 * Stores a captured PFEntry into a mutable state when invoked; both kinds end with the same write.
 */
package app.finance.screens;

import app.finance.model.PFEntry;

public final class ValueAssigner implements J6.a_2 {
    public final int kind;
    public final PFEntry value;
    public final v0.U_2 state;

    public ValueAssigner(PFEntry value, v0.U_2 state, int kind) {
        super();
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        PFEntry value = this.value;
        v0.U_2 mutableState = this.state;
        switch (this.kind) {
            case 0:
                mutableState.setValue(value);
                break;
            default: {
                // This branch first reads the static DebtScreens.composableContent, which makes
                // Java initialize DebtScreens if that has not happened yet, before storing the
                // entry.
                h0.d_2 content = DebtScreens.composableContent;
                mutableState.setValue(value);
                break;
            }
        }
        return v6.E_2.a;
    }
}
