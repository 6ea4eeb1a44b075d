package app.ui.church;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Despite the name, the value written depends only on stateIndex and may be TRUE, FALSE, null or a
 * string.
 */
public final class ResetFlagAction implements Function0 {
    public final int stateIndex;
    public final MutableState flagState;

    public ResetFlagAction(int i, MutableState mutableState) {
        this.stateIndex = i;
        this.flagState = mutableState;
    }

    @Override
    public final Object invoke() {
        // TRUE goes to 2, 5, 6, 8, 9, 14, 16, 18, 22 and 24. Null goes to 20 and 21. An empty
        // string goes to 28 and to any index not listed, negatives included. Every other index
        // gets FALSE. Readers that unbox the state as Boolean fail on the null and string cases.
        switch (this.stateIndex) {
            case 0:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 1:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 2:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.a;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 4:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 5:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.a;
            case 6:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.a;
            case 7:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 8:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.a;
            case 9:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.a;
            case 10:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 11:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 12:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 13:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 14:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.a;
            case 15:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 16:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.a;
            case 17:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 18:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.a;
            case 19:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 20:
                this.flagState.setValue(null);
                return Unit.a;
            case 21:
                this.flagState.setValue(null);
                return Unit.a;
            case 22:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.a;
            case 23:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 24:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.a;
            case 25:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 26:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 27:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.a;
            case 28:
                this.flagState.setValue("");
                return Unit.a;
            default:
                this.flagState.setValue("");
                return Unit.a;
        }
    }
}
