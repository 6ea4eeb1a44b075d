/*
 * Action that writes a stored index into an int state and then sets a boolean state to false,
 * returning Unit.
 */
package app.finance.ui2;

/**
 * Both kinds run the same two steps in the same order: set listState to index, then set
 * flagState to false.
 */
public final class ResetFlagAction implements kotlin.jvm.functions.Function0 {

    public final int kind;

    /**
     * index is fixed at construction and written as is. There is no range check, so a negative or
     * out-of-range value reaches listState unchanged.
     */
    public final int index;

    public final androidx.compose.runtime.MutableIntState listState;

    public final androidx.compose.runtime.MutableState flagState;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.listState.setIntValue(this.index);
                Boolean bool = Boolean.FALSE;
                this.flagState.setValue(bool);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.listState.setIntValue(this.index);
                this.flagState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * mutableIntState becomes listState and mutableState becomes flagState; the last argument is
     * kind.
     */
    public ResetFlagAction(int index, androidx.compose.runtime.MutableIntState mutableIntState, androidx.compose.runtime.MutableState mutableState, int kind) {
        this.kind = kind;
        this.index = index;
        this.listState = mutableIntState;
        this.flagState = mutableState;
    }
}
