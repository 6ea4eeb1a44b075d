package app.management.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback that re-enters one of two composables with the captured arguments. kind 0
 * selects GovernanceScreens.showCountLabel; any other kind selects FinanceScreens.AmountHeader.
 */
public final class PairActionInvoker implements Function2<Composer, Integer, Unit> {
    public final String value;
    public final int count;
    public final long timestamp;
    public final int kind;

    public PairActionInvoker(String value, int count, long timestamp, int flag, int kind) {
        this.kind = kind;
        this.value = value;
        this.count = count;
        this.timestamp = timestamp;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 0: {
                // 1 | 6 is 7. This fixed value is what gets updated, not the incoming changed
                // argument.
                int v = RecomposeScopeImplKt.updateChangedFlags(1 | 6);
                GovernanceScreens.showCountLabel(value, count, timestamp, composer, v);
                return Unit.INSTANCE;
            }
            default: {
                // 0 | 1 is 1, so this branch starts from a different flag value than kind 0.
                int v = RecomposeScopeImplKt.updateChangedFlags(0 | 1);
                FinanceScreens.AmountHeader(value, count, timestamp, composer, v);
                return Unit.INSTANCE;
            }
        }
    }
}
