/*
 * Packages one ReconciliationScreenKt.AmountLine call as a Function2 so it can be run later with a
 * composer. invoke casts its first argument to the composer type and requires a non-null Integer
 * second argument. It forwards the name, amount, modifier and enabled flag.
 */
package app.finance.ui3;

import app.finance.ui4.ReconciliationScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRenderer implements Function2 {
    public final String name;
    public final double amount;
    public final H0.q_2 modifier;
    public final boolean enabled;
    public final int changed;

    public TextRenderer(String name, double amount, H0.q_2 modifier, boolean enabled, int i, int changed) {
        this.name = name;
        this.amount = amount;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        // a0 gets a fixed 7, and the stored changed, taken from the constructor's last int, goes
        // last unmodified.
        ReconciliationScreenKt.AmountLine(this.name, this.amount, this.modifier, this.enabled, composer, v0.d_2.a0(7), this.changed);
        return Unit.INSTANCE;
    }
}
