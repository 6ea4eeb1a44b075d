/*
 * A no-argument action that writes one fixed value into a single MutableState, chosen by kind. The
 * value is one of the strings "journey", "live", "emulator" or "custom", null, TRUE or FALSE. For
 * kind 10 it is the negation of the current Boolean. setValue accepts any object, so nothing
 * checks that the value suits the state. The caller has to pair each kind with a state of the
 * right type.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    /**
     * Mapping: 0 journey; 11-12 live; 13-14 emulator; 15-16 custom; 1, 4-6, 8-9, 20-22 and 25
     * null; 2, 7, 18, 24 and 26 TRUE; 3, 17, 19, 23, 27, 28 and any other value FALSE; 10 toggles.
     */
    public final int kind;
    public final MutableState state;

    /**
     * Unlike the other actions in this package, kind is the first constructor argument.
     */
    public ResetStateAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.state.setValue("journey");
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                MutableState mutableState = this.state;
                // Reads the current value and writes its negation, so false becomes true and true
                // becomes false. A null value throws a NullPointerException and a non-Boolean
                // value throws a ClassCastException, so kind 10 needs a state that already holds a
                // Boolean.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 11:
                this.state.setValue("live");
                return Unit.INSTANCE;
            case 12:
                this.state.setValue("live");
                return Unit.INSTANCE;
            case 13:
                this.state.setValue("emulator");
                return Unit.INSTANCE;
            case 14:
                this.state.setValue("emulator");
                return Unit.INSTANCE;
            case 15:
                this.state.setValue("custom");
                return Unit.INSTANCE;
            case 16:
                this.state.setValue("custom");
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Negative kinds and kinds above 28 land here and write FALSE.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
