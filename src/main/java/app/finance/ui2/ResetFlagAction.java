package app.finance.ui2;

/**
 * Both kinds run the same two steps in the same order: pass index to listState.i, then set
 * flagState to false.
 */
public final class ResetFlagAction implements J6.a_2 {

    public final int kind;

    public final int index;

    public final v0.Y_2 listState;

    public final v0.U_2 flagState;

    @Override // J6.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.listState.i(this.index);
                Boolean bool = Boolean.FALSE;
                this.flagState.setValue(bool);
                return v6.E_2.a;
            }
            default: {
                this.listState.i(this.index);
                this.flagState.setValue(Boolean.FALSE);
                return v6.E_2.a;
            }
        }
    }

    /**
     * The first int becomes index and the last becomes kind.
     */
    public ResetFlagAction(int i7, v0.Y_2 mutableIntState, v0.U_2 mutableState, int i8) {
        this.kind = i8;
        this.index = i7;
        this.listState = mutableIntState;
        this.flagState = mutableState;
    }
}
