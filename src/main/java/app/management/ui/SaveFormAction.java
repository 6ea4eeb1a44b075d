/*
 * Zero-argument callback whose behaviour is fixed by the constructor chosen. The two constructors
 * differ only in where the String sits. The first sets index 0: it reads a name, an optional
 * detail, an optional amount and a count from states, then passes them to onSave. The second sets
 * index 1: it sets nameState to TRUE, clears flagState, and calls onSave with three strings from
 * states plus an ImageStateUpdater built on nameState, label and flagState. Under index 1 the
 * fields hold other kinds of values than their names suggest.
 */
package app.management.ui;

import app.finance.ui3.ImageStateUpdater;

public final class SaveFormAction implements J6.a_2 {
    public final int index;
    public final J6.g_2 onSave;
    public final v0.U_2 nameState;
    public final String label;
    public final v0.U_2 flagState;
    public final v0.U_2 detailState;
    public final v0.U_2 amountState;
    public final v0.U_2 countState;

    public SaveFormAction(J6.g_2 composeFunction4, v0.U_2 mutableState, String str, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5) {
        this.index = 0;
        this.onSave = composeFunction4;
        this.nameState = mutableState;
        this.label = str;
        this.flagState = mutableState2;
        this.detailState = mutableState3;
        this.amountState = mutableState4;
        this.countState = mutableState5;
    }

    @Override
    public final Object invoke() {
        String obj;
        switch (this.index) {
            case 0:
                v0.U_2 mutableState = this.nameState;
                String str = this.label;
                String str2 = (String) mutableState.getValue();
                // When R6.q_2.I is true for the entered name, the label string is sent in its
                // place.
                if (R6.q_2.I(str2)) {
                    str2 = str;
                }
                v0.U_2 mutableState2 = this.flagState;
                v0.U_2 mutableState3 = this.detailState;
                String str3 = null;
                // The detail is sent only when flagState is true and R6.q_2.I is false for its
                // text. It is passed through R6.q_2.g0 first, and otherwise stays null.
                if (((Boolean) mutableState2.getValue()).booleanValue() && !R6.q_2.I((String) mutableState3.getValue())) {
                    obj = R6.q_2.g0((String) mutableState3.getValue()).toString();
                } else {
                    obj = null;
                }
                v0.U_2 mutableState4 = this.amountState;
                // The amount obeys the same flagState gate as the detail, so clearing the flag
                // sends null for both.
                if (((Boolean) mutableState2.getValue()).booleanValue() && !R6.q_2.I((String) mutableState4.getValue())) {
                    str3 = R6.q_2.g0((String) mutableState4.getValue()).toString();
                }
                // onSave receives count, name, detail and amount in that order. countState must
                // hold a Number.
                this.onSave.b(Integer.valueOf(((Number) this.countState.getValue()).intValue()), str2, obj, str3);
                return v6.E_2.a;
            default:
                // Under this constructor nameState holds a Boolean and flagState is nulled before
                // onSave runs. The ImageStateUpdater receives these same holders.
                this.nameState.setValue(Boolean.TRUE);
                this.flagState.setValue(null);
                // Here detailState, amountState and countState must hold Strings, unlike
                // countState's Number under index 0.
                this.onSave.b((String) this.detailState.getValue(), (String) this.amountState.getValue(), (String) this.countState.getValue(), new ImageStateUpdater(this.nameState, this.label, this.flagState));
                return v6.E_2.a;
        }
    }

    public SaveFormAction(J6.g_2 composeFunction4, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, String str) {
        this.index = 1;
        this.onSave = composeFunction4;
        this.nameState = mutableState;
        this.flagState = mutableState2;
        this.detailState = mutableState3;
        this.amountState = mutableState4;
        this.countState = mutableState5;
        this.label = str;
    }
}
