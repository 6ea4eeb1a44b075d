/*
 * Callback that writes one fixed value, chosen by kind, into a single Compose state. Most kinds
 * write true or false; kinds 15 to 17 write a section name string, and kind 12 toggles.
 */
package app.ui.church;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * The same state receives Booleans or strings depending on kind, so the caller must pair each
     * kind with a state of the matching type; nothing here checks it.
     */
    public SetFlagAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        // Mapping: false for 0, 1, 5 to 9, 13, 14 and 18 to 23; true for 2 to 4, 10, 11, 24 to 28
        // and the default; 12 flips the current value.
        switch (this.kind) {
            case 0:
                mutableState.setValue(false);
                return unit;
            case 1:
                mutableState.setValue(false);
                return unit;
            case 2:
                mutableState.setValue(true);
                return unit;
            case 3:
                mutableState.setValue(true);
                return unit;
            case 4:
                mutableState.setValue(true);
                return unit;
            case 5:
                mutableState.setValue(false);
                return unit;
            case 6:
                mutableState.setValue(false);
                return unit;
            case 7:
                mutableState.setValue(false);
                return unit;
            case 8:
                mutableState.setValue(false);
                return unit;
            case 9:
                mutableState.setValue(false);
                return unit;
            case 10:
                mutableState.setValue(true);
                return unit;
            case 11:
                mutableState.setValue(true);
                return unit;
            case 12:
                // The toggle reads the current value first, so the state must hold a non-null
                // Boolean, or the cast or unboxing throws. For example, true becomes false and
                // false becomes true.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 13:
                mutableState.setValue(false);
                return unit;
            case 14:
                mutableState.setValue(false);
                return unit;
            case 15:
                // Kinds 15 to 17 write people, families or newcomers, so the state used with these
                // kinds holds text; giving kind 15 a Boolean state would store a String in it.
                mutableState.setValue("people");
                return unit;
            case 16:
                mutableState.setValue("families");
                return unit;
            case 17:
                mutableState.setValue("newcomers");
                return unit;
            case 18:
                mutableState.setValue(false);
                return unit;
            case 19:
                mutableState.setValue(false);
                return unit;
            case 20:
                mutableState.setValue(false);
                return unit;
            case 21:
                mutableState.setValue(false);
                return unit;
            case 22:
                mutableState.setValue(false);
                return unit;
            case 23:
                mutableState.setValue(false);
                return unit;
            case 24:
                mutableState.setValue(true);
                return unit;
            case 25:
                mutableState.setValue(true);
                return unit;
            case 26:
                mutableState.setValue(true);
                return unit;
            case 27:
                mutableState.setValue(true);
                return unit;
            case 28:
                mutableState.setValue(true);
                return unit;
            default:
                // Every kind outside 0 to 28, negatives included, lands here and writes true.
                mutableState.setValue(true);
                return unit;
        }
    }
}
