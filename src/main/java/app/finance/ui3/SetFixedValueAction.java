/*
 * Packs many single-value state writes into one callback class; the variant picks which constant
 * invoke stores in the one state holder. Cases 0, 4, 8, 11, 14 and 24 store null. Cases 1, 2, 3,
 * 5, 6, 7, 9, 10, 15 and 26 store false. Cases 16 to 21 and 25 store true. Cases 12, 22 and 27
 * store "transfer", and 13, 23 and 28 store "cash". Any other variant goes through
 * ManagementScreens.setBooleanState with true.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.management.ui.ManagementScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFixedValueAction implements Function0 {
    public final int variant;
    /**
     * The holder is untyped, so nothing checks that the written value matches what its readers
     * expect. The variant must fit the holder; e.g. variant 12 on a Boolean holder stores a
     * String.
     */
    public final MutableState state;

    /**
     * The variant comes first, then the holder. There is no range check, so a value outside 0 to
     * 28 takes the default branch.
     */
    public SetFixedValueAction(int i, MutableState mutableState) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Several branches are duplicates, so two actions with different variants can have
                // the same effect; e.g. 1 and 2 both store false.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue("transfer");
                return Unit.INSTANCE;
            case 13:
                this.state.setValue("cash");
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue("transfer");
                return Unit.INSTANCE;
            case 23:
                this.state.setValue("cash");
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue("transfer");
                return Unit.INSTANCE;
            case 28:
                this.state.setValue("cash");
                return Unit.INSTANCE;
            default:
                // Unlike every numbered case, the default hands off to
                // ManagementScreens.setBooleanState instead of calling setValue itself, so any
                // extra work that method does happens only here.
                ManagementScreens.setBooleanState(this.state, true);
                return Unit.INSTANCE;
        }
    }
}
