/*
 * A two-argument callback that calls ReceiptHelpers.FinanceTextField with a captured label, value,
 * hint and height, plus the v0.o_2 first argument.
 */
package app.finance.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FinanceTextFieldContent implements Function2 {
    public final int $changed;
    public final String $hint;
    public final String $label;
    public final float $maxHeight;
    public final String $value;

    /**
     * Parameters map in order to label, value, hint, height and $changed; $changed later has its
     * lowest bit set, so 2 becomes 3.
     */
    public FinanceTextFieldContent(String str, String str2, String str3, float f, int i) {
        this.$label = str;
        this.$value = str2;
        this.$hint = str3;
        this.$maxHeight = f;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        ReceiptHelpers.FinanceTextField(this.$label, this.$value, this.$hint, this.$maxHeight, composer, v0.d_2.a0(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
