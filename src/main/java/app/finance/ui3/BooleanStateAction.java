/*
 * A no-argument callback that makes one fixed write to a captured MutableState, chosen by the
 * variant number set at construction. Most variants call a BooleanStates helper with true or
 * false. Others write Boolean.TRUE, Boolean.FALSE or null directly, and one flips the current
 * value. Each invoke returns Unit, so the object fits anywhere a Function0 handler is expected.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateAction implements Function0 {
    // Selects which state update this lambda performs.
    public final int variant;
    /**
     * The one state object every variant writes to; the creating code holds the same reference, so
     * a write made here reaches it without any return value.
     */
    public final MutableState $state;

    public BooleanStateAction(int variant, MutableState state) {
        this.variant = variant;
        this.$state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Several variant numbers share one effect: 0, 4, 6 and 11 all call setVisible with true,
        // and 21, 22, 23, 25 and 27 all write Boolean.FALSE. Editing one case changes only that
        // number's behaviour.
        switch (this.variant) {
            case 0:
                BooleanStates.setVisible(this.$state, true);
                return Unit.INSTANCE;
            case 1:
                BooleanStates.setExpanded(this.$state, true);
                return Unit.INSTANCE;
            case 2:
                BooleanStates.setEnabled(this.$state, false);
                return Unit.INSTANCE;
            case 3:
                // Writes null rather than a Boolean, as the default branch also does, so the state
                // must accept null for variant 3 and for any number outside 0 to 28.
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                BooleanStates.setVisible(this.$state, true);
                return Unit.INSTANCE;
            case 5:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                BooleanStates.setVisible(this.$state, true);
                return Unit.INSTANCE;
            case 7:
                BooleanStates.setExpanded(this.$state, false);
                return Unit.INSTANCE;
            case 8:
                BooleanStates.setSelected(this.$state, false);
                return Unit.INSTANCE;
            case 9:
                BooleanStates.setSelected(this.$state, false);
                return Unit.INSTANCE;
            case 10:
                BooleanStates.setChecked(this.$state, true);
                return Unit.INSTANCE;
            case 11:
                BooleanStates.setVisible(this.$state, true);
                return Unit.INSTANCE;
            case 12:
                BooleanStates.setExpanded(this.$state, true);
                return Unit.INSTANCE;
            case 13:
                BooleanStates.setSelected(this.$state, true);
                return Unit.INSTANCE;
            case 14:
                BooleanStates.setChecked(this.$state, true);
                return Unit.INSTANCE;
            case 15:
                BooleanStates.setExpanded(this.$state, true);
                return Unit.INSTANCE;
            case 16:
                BooleanStates.setOpen(this.$state, true);
                return Unit.INSTANCE;
            case 17:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                BooleanStates.setActive(this.$state, true);
                return Unit.INSTANCE;
            case 19:
                BooleanStates.setEnabled(this.$state, true);
                return Unit.INSTANCE;
            case 20:
                BooleanStates.setVisible(this.$state, false);
                return Unit.INSTANCE;
            case 21:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                {
                    // Reads, then writes the negation, so false becomes true and true becomes
                    // false; the value is cast to Boolean and unboxed, so a null or non-Boolean
                    // value throws instead of toggling.
                    MutableState state = this.$state;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            // Any variant outside 0 to 28, including a negative one, lands here and clears the
            // state to null.
            default:
                this.$state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
