/*
 * Callback that writes one fixed value, chosen by kind, into a single Compose state: null, true,
 * false, or one of the strings apply, manage and rejected.
 */
package app.ui.church;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateUpdateAction(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        // Mapping: null for 0, 3, 4, 7, 19, 26 and 28; false for 1, 9, 11, 13, 14, 16, 18, 24, 25
        // and 27; true for 6, 10, 12, 15, 17, 20 to 23 and the default; apply for 2, manage for 5,
        // rejected for 8.
        switch (this.kind) {
            case 0:
                mutableState.setValue(null);
                return unit;
            case 1:
                mutableState.setValue(false);
                return unit;
            case 2:
                // Strings and Booleans go through the same raw MutableState type, so the caller
                // must pair each kind with a state of the matching type; nothing checks it.
                mutableState.setValue("apply");
                return unit;
            case 3:
                mutableState.setValue(null);
                return unit;
            case 4:
                mutableState.setValue(null);
                return unit;
            case 5:
                mutableState.setValue("manage");
                return unit;
            case 6:
                mutableState.setValue(true);
                return unit;
            case 7:
                mutableState.setValue(null);
                return unit;
            case 8:
                mutableState.setValue("rejected");
                return unit;
            case 9:
                mutableState.setValue(false);
                return unit;
            case 10:
                mutableState.setValue(true);
                return unit;
            case 11:
                // Kinds 11 and 12 first read the static CareRequestScreensKt.kindOptions, which
                // makes sure that class is initialized; the write itself is a plain false or true.
                List list = CareRequestScreensKt.kindOptions;
                mutableState.setValue(false);
                return unit;
            case 12:
                List list2 = CareRequestScreensKt.kindOptions;
                mutableState.setValue(true);
                return unit;
            case 13:
                mutableState.setValue(false);
                return unit;
            case 14:
                mutableState.setValue(false);
                return unit;
            case 15:
                mutableState.setValue(true);
                return unit;
            case 16:
                mutableState.setValue(false);
                return unit;
            case 17:
                mutableState.setValue(true);
                return unit;
            case 18:
                mutableState.setValue(false);
                return unit;
            case 19:
                mutableState.setValue(null);
                return unit;
            case 20:
                mutableState.setValue(true);
                return unit;
            case 21:
                mutableState.setValue(true);
                return unit;
            case 22:
                mutableState.setValue(true);
                return unit;
            case 23:
                mutableState.setValue(true);
                return unit;
            case 24:
                mutableState.setValue(false);
                return unit;
            case 25:
                mutableState.setValue(false);
                return unit;
            case 26:
                mutableState.setValue(null);
                return unit;
            case 27:
                mutableState.setValue(false);
                return unit;
            case 28:
                mutableState.setValue(null);
                return unit;
            default:
                // Every kind outside 0 to 28, negatives included, lands here and writes true.
                mutableState.setValue(true);
                return unit;
        }
    }
}
