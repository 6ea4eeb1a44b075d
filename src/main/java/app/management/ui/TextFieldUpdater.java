package app.management.ui;

/**
 * One-argument callback that handles a null string differently for index 0 than for any other
 * index.
 */
public final class TextFieldUpdater implements J6.c_2 {
    public final int index;
    public final v0.U_2 flagState;
    public final v0.U_2 flagStateReset;
    public final v0.U_2 textState;
    public final v0.U_2 valueState;

    public TextFieldUpdater(int i, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4) {
        this.index = i;
        this.flagState = mutableState;
        this.flagStateReset = mutableState2;
        this.textState = mutableState3;
        this.valueState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                String str = (String) obj;
                // flagState is cleared even for non-null input. A null also clears flagStateReset
                // and empties textState but leaves valueState unchanged.
                this.flagState.setValue(Boolean.FALSE);
                if (str == null) {
                    this.flagStateReset.setValue(Boolean.FALSE);
                    this.textState.setValue("");
                } else {
                    this.valueState.setValue(str);
                }
                return v6.E_2.a;
            default:
                String str2 = (String) obj;
                v0.U_2 mutableState = this.valueState;
                // Null here clears flagState, sets flagStateReset to "" rather than a Boolean, and
                // empties textState. valueState then receives the input, null included.
                if (str2 == null) {
                    this.flagState.setValue(Boolean.FALSE);
                    this.flagStateReset.setValue("");
                    this.textState.setValue("");
                    str2 = null;
                }
                mutableState.setValue(str2);
                return v6.E_2.a;
        }
    }
}
