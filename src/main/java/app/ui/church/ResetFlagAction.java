package app.ui.church;

import J6.a_2;
import v0.U_2;
import v6.E_2;

/**
 * Despite the name, the value written depends only on stateIndex and may be TRUE, FALSE, null or a
 * string.
 */
public final class ResetFlagAction implements a_2 {
    public final int stateIndex;
    public final U_2 flagState;

    public ResetFlagAction(int i, U_2 mutableState) {
        this.stateIndex = i;
        this.flagState = mutableState;
    }

    @Override
    public final Object invoke() {
        // TRUE goes to 2, 5, 6, 8, 9, 14, 16, 18, 22 and 24. Null goes to 20 and 21. An empty
        // string goes to 28 and to any index not listed, negatives included. Every other index
        // gets FALSE. Readers that unbox the state as Boolean fail on the null and string cases.
        switch (this.stateIndex) {
            case 0:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 1:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 2:
                this.flagState.setValue(Boolean.TRUE);
                return E_2.a;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 4:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 5:
                this.flagState.setValue(Boolean.TRUE);
                return E_2.a;
            case 6:
                this.flagState.setValue(Boolean.TRUE);
                return E_2.a;
            case 7:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 8:
                this.flagState.setValue(Boolean.TRUE);
                return E_2.a;
            case 9:
                this.flagState.setValue(Boolean.TRUE);
                return E_2.a;
            case 10:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 11:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 12:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 13:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 14:
                this.flagState.setValue(Boolean.TRUE);
                return E_2.a;
            case 15:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 16:
                this.flagState.setValue(Boolean.TRUE);
                return E_2.a;
            case 17:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 18:
                this.flagState.setValue(Boolean.TRUE);
                return E_2.a;
            case 19:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 20:
                this.flagState.setValue(null);
                return E_2.a;
            case 21:
                this.flagState.setValue(null);
                return E_2.a;
            case 22:
                this.flagState.setValue(Boolean.TRUE);
                return E_2.a;
            case 23:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 24:
                this.flagState.setValue(Boolean.TRUE);
                return E_2.a;
            case 25:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 26:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 27:
                this.flagState.setValue(Boolean.FALSE);
                return E_2.a;
            case 28:
                this.flagState.setValue("");
                return E_2.a;
            default:
                this.flagState.setValue("");
                return E_2.a;
        }
    }
}
