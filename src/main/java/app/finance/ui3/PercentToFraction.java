/*
 * Converts a percentage to a fraction clamped to 0..1: for example, 42.5 gives 0.425, 150 gives
 * 1.0 and -5 gives 0.0.
 */
package app.finance.ui3;

import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function0;

public final class PercentToFraction implements Function0<Float> {
    public final double $percent;

    public PercentToFraction(double percent) {
        this.$percent = percent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Float invoke() {
        return (float) RangesKt.coerceIn(this.$percent / 100.0d, 0.0d, 1.0d);
    }
}
