/*
 * A restart lambda for two warning composables. Variants 0 to 2 call QrInReviewWarning, and any
 * other variant calls CashCheckWarning. Each call passes the captured text, the captured Float,
 * the Composer from the first invoke argument, the changed mask with bit 0 forced on, and the
 * default mask unchanged. The second invoke argument is never read.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SummaryCardContent implements Function2 {
    /**
     * This is the boxed Float passed through as it is, so it may be null if the constructor was
     * given null.
     */
    public final Float $value;
    public final int $$changed;
    public final String $text;
    public final int $$default;
    public final int variant;

    /**
     * The variant is the last argument, after both masks, and is stored first.
     */
    public SummaryCardContent(String str, Float f, int i, int i2, int i3) {
        this.variant = i3;
        this.$text = str;
        this.$value = f;
        this.$$changed = i;
        this.$$default = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        // The cast happens before the switch, so every branch uses the same Composer.
        Composer changed = (Composer) obj;
        switch (this.variant) {
            case 0:
                // Setting bit 0 forces the restarted call to recompose instead of skipping.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WeeklyReportComposables.QrInReviewWarning(this.$text, this.$value, changed, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            case 1:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WeeklyReportComposables.QrInReviewWarning(this.$text, this.$value, changed, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            case 2:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WeeklyReportComposables.QrInReviewWarning(this.$text, this.$value, changed, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            case 3:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Variants 3, 4 and every value outside 0 to 4 reach CashCheckWarning, including
                // negative ones.
                WeeklyReportComposables.CashCheckWarning(this.$text, this.$value, changed, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            case 4:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WeeklyReportComposables.CashCheckWarning(this.$text, this.$value, changed, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WeeklyReportComposables.CashCheckWarning(this.$text, this.$value, changed, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
        }
    }
}
