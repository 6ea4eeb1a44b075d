/*
 * Zero-argument callback that writes one preset value, chosen by kind, into a shared MutableState.
 * Depending on kind it stores true, false, null or a TwoStateConfig value, or flips the current
 * Boolean, and returns Unit when it completes.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetAction implements Function0 {
    public final int kind;
    /**
     * Written on every call; kinds 23 and 28 also read it first.
     */
    public final MutableState state;

    public StateSetAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 2, 6, 8, 15, 18 and 27 store false; 1, 9 to 14, 17 and 24 to 26 store null; 3,
        // 4, 5, 7, 16 and 20 store true. For example, kind 12 clears the state to null.
        switch (kind) {
            case 0:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                state.setValue(null);
                return Unit.INSTANCE;
            case 11:
                state.setValue(null);
                return Unit.INSTANCE;
            case 12:
                state.setValue(null);
                return Unit.INSTANCE;
            case 13:
                state.setValue(null);
                return Unit.INSTANCE;
            case 14:
                state.setValue(null);
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                // Kinds 19 and 21 both store TwoStateConfig.Secondary; only kind 22 stores
                // Primary.
                state.setValue(TwoStateConfig.Secondary);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(TwoStateConfig.Secondary);
                return Unit.INSTANCE;
            case 22:
                state.setValue(TwoStateConfig.Primary);
                return Unit.INSTANCE;
            case 23:
                MutableState state2 = state;
                // Flips the stored Boolean, so true becomes false; the state must already hold a
                // Boolean, since null fails when unboxed and any other type fails the cast.
                state2.setValue(Boolean.valueOf(!((Boolean) state2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 24:
                state.setValue(null);
                return Unit.INSTANCE;
            case 25:
                state.setValue(null);
                return Unit.INSTANCE;
            case 26:
                state.setValue(null);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                MutableState state3 = state;
                // Same flip as kind 23, with the same need for a Boolean already in the state.
                state3.setValue(Boolean.valueOf(!((Boolean) state3.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 28, such as 29 or -1, lands here and stores true.
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
