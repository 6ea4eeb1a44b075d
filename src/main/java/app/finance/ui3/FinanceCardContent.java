/*
 * A two-argument callback that forwards seven captured values to
 * CashReportComponents.OutlinedField, inserting the v0.o_2 first argument ahead of the two
 * trailing ints; the second argument must be a Number and the result is always Unit.INSTANCE.
 */
package app.finance.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FinanceCardContent implements Function2 {
    public final String $value;
    public final H0.q_2 $modifier;
    public final boolean $loading;
    public final boolean $active;
    public final boolean $focused;
    public final String $state;
    public final Function1 $onValueChange;
    public final int $changed;
    public final int $default;

    public FinanceCardContent(String str, H0.q_2 modifier, boolean z, boolean z2, boolean z3, String str2, Function1 function1, int i, int i2) {
        this.$value = str;
        this.$modifier = modifier;
        this.$loading = z;
        this.$active = z2;
        this.$focused = z3;
        this.$state = str2;
        this.$onValueChange = function1;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        // The lowest bit of $changed is set before it passes through v0.d_2.a0, so 0 becomes 1 and
        // 4 becomes 5; $default goes through unchanged.
        CashReportComponents.OutlinedField(this.$value, this.$modifier, this.$loading, this.$active, this.$focused, this.$state, this.$onValueChange, composer, v0.d_2.a0(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
