/*
 * Reports a chosen index and collapses. Invoking the action passes the captured index to onSelect
 * and then sets expandedState to false.
 */
package app.finance.ui3;

public final class ResetSelectionAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final int index;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final androidx.compose.runtime.MutableState expandedState;

    public ResetSelectionAction(kotlin.jvm.functions.Function1 onSelect, int index, androidx.compose.runtime.MutableState expandedState, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.index = index;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i2 = this.index;
        androidx.compose.runtime.MutableState mutableState = this.expandedState;
        kotlin.jvm.functions.Function1 function1 = this.onSelect;
        // All variants take the same path.
        switch (i) {
            case 0:
            case 1:
                // The index is boxed to Integer for the generic Function1. The callback runs
                // before the state is set, so it runs while expandedState still holds its old
                // value.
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
