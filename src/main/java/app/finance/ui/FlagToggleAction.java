/*
 * No-argument action that writes a fixed value into the one MutableState given at construction, or
 * flips the boolean it holds. The kind code decides the write: most kinds store TRUE or FALSE, two
 * store null, four negate the current value, and the highest kinds store a String. Each call
 * returns Unit and has no other effect.
 */
package app.finance.ui;


public final class FlagToggleAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Sets TRUE for 0, 5, 7, 16, 20, 21 and 25; null for 14 and 15; toggles for 9, 18, 23 and 24;
     * "bible" for 27, "devotion" for 28, and "plans" for any value above 28 or below 0; every
     * other kind from 1 to 26 sets FALSE.
     */
    public final int kind;
    /**
     * Untyped, so the kind must match what the state holds: the boolean kinds need a Boolean, and
     * kinds 27 and above need a String.
     */
    public final androidx.compose.runtime.MutableState state;

    public FlagToggleAction(int kind, androidx.compose.runtime.MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final kotlin.Unit invoke() {
        int selectedKind = this.kind;
        switch (selectedKind) {
            case 0: {
                final Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 1:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 5: {
                final Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 6:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 7: {
                final Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                final Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                final androidx.compose.runtime.MutableState boolState = this.state;
                // Unboxes the current value, so a null or non-Boolean state throws here; otherwise
                // TRUE becomes FALSE and FALSE becomes TRUE.
                boolState.setValue(Boolean.valueOf(!((Boolean) boolState.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            }
            case 10:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 11: {
                final Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                final Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 13:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 14:
                // Kinds 14 and 15 clear the state to null, so readers of this state must accept
                // null as well as a Boolean.
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 16: {
                final Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 17:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            // Kind 18 flips the current value.
            case 18: {
                final androidx.compose.runtime.MutableState enabledState = this.state;
                // Unlike kinds 9, 23 and 24, this compares with TRUE instead of unboxing, so a
                // null or any non-TRUE value becomes TRUE rather than throwing.
                enabledState.setValue(Boolean.valueOf(!Boolean.TRUE.equals(enabledState.getValue())));
                return kotlin.Unit.INSTANCE;
            }
            case 19:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 20: {
                final Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                final Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                final Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 23 and 24 use the same unboxing toggle as kind 9, so a null state throws
            // NullPointerException.
            case 23: {
                final androidx.compose.runtime.MutableState boolState2 = this.state;
                boolState2.setValue(Boolean.valueOf(!((Boolean) boolState2.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                final androidx.compose.runtime.MutableState boolState3 = this.state;
                boolState3.setValue(Boolean.valueOf(!((Boolean) boolState3.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                final Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 26:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 27:
                this.state.setValue("bible");
                return kotlin.Unit.INSTANCE;
            case 28:
                this.state.setValue("devotion");
                return kotlin.Unit.INSTANCE;
            // Only kinds with no case of their own, such as 29 or -1, reach the write of "plans"
            // after the switch.
            default:
                break;
        }
        this.state.setValue("plans");
        return kotlin.Unit.INSTANCE;
    }
}
