/*
 * Writes one fixed value into a captured mutable state when invoked, with stateIndex choosing the
 * value through a switch. Nothing is read first, so repeated calls write the same value each time
 * and the callback keeps no state of its own.
 */
package app.ui.church;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * The value written depends only on stateIndex and may be TRUE, FALSE, null or a
 * string.
 */
public final class FixedStateValueAction implements Function0 {
    public final int stateIndex;
    /**
     * Untyped MutableState, so its readers must accept whatever its index writes; for example,
     * index 28 stores an empty String and index 20 stores null, not a Boolean.
     */
    public final MutableState flagState;

    /**
     * Argument order is index first, then state; ListEditAction takes its list first and its index
     * second.
     */
    public FixedStateValueAction(int stateIndex, MutableState flagState) {
        this.stateIndex = stateIndex;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        // Indices 2, 5, 6, 8, 9, 14, 16, 18, 22 and 24 write TRUE. Indices 20 and 21 write null.
        // Index 28 and any index not listed, including negatives and values above 28, write an
        // empty String. Every other index from 0 to 27 writes FALSE.
        switch (this.stateIndex) {
            case 0:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                // Only indices 20 and 21 clear the state to null.
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 21:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 22:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                // This case and default write the same value, so only indices 0 to 27 can produce
                // a Boolean or null.
                this.flagState.setValue("");
                return Unit.INSTANCE;
            default:
                this.flagState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
