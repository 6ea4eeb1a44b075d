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
    private final int flag;

    public PairActionInvoker(String value, int count, long timestamp, int flag, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.value = value;
        this.count = count;
        this.timestamp = timestamp;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 0: {
                // The captured flag, with the force bit set, is what gets updated, not the
                // incoming changed argument.
                int v = RecomposeScopeImplKt.updateChangedFlags(flag | 1);
                GovernanceScreens.showCountLabel(value, count, timestamp, composer, v);
                return Unit.INSTANCE;
            }
            default: {
                // Same captured flag with the force bit set as kind 0.
                int v = RecomposeScopeImplKt.updateChangedFlags(flag | 1);
                FinanceScreens.AmountHeader(value, count, timestamp, composer, v);
                return Unit.INSTANCE;
            }
        }
    }
}
