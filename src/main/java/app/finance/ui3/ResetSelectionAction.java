package app.finance.ui3;

/**
 * Passes the stored index to onSelect, then sets the expanded state to false. Every variant
 * behaves the same.
 */
public final class ResetSelectionAction implements J6.a_2 {
    public final int variant;
    public final int index;
    public final J6.c_2 onSelect;
    public final v0.U_2 expandedState;

    public ResetSelectionAction(J6.c_2 function1, int i, v0.U_2 mutableState, int i2) {
        this.variant = i2;
        this.onSelect = function1;
        this.index = i;
        this.expandedState = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        v6.E_2 unit = v6.E_2.a;
        int i2 = this.index;
        v0.U_2 mutableState = this.expandedState;
        J6.c_2 function1 = this.onSelect;
        switch (i) {
            case 0:
            case 1:
                // onSelect runs before the expanded state is changed, so it sees the state's
                // previous value.
                function1.invoke(Integer.valueOf(i2));
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                function1.invoke(Integer.valueOf(i2));
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
