/*
 * Holds the arguments of one FinanceContents.AmountRow call and replays them whenever it is
 * invoked with a composer, so the row can be drawn again with the same label, ratio, enabled flag
 * and callback.
 */
package app.finance.ui3;

import app.finance.ui4.FinanceContents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmountInputContent implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final boolean enabled;
    public final J6.a_2 onChange;
    public final double ratio;
    public final String label;

    public AmountInputContent(String str, double d, boolean z, J6.a_2 actionCallback, int i, int i2) {
        this.label = str;
        this.ratio = d;
        this.enabled = z;
        this.onChange = actionCallback;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before the stored flags go through v0.d_2.a0; the int passed to
        // invoke is read but never used.
        final int changedFlags = v0.d_2.a0(this.$changed | 1);
        final int defaultFlags = this.$changed1;
        FinanceContents.AmountRow(this.label, this.ratio, this.enabled, this.onChange, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
