/*
 * Replays a stored label, double amount and long value into ImportComposables.showAmountLabel when
 * invoked with a composer.
 */
package app.finance.ui3;

import app.finance.ui4.ImportComposables;

public final class ComposeInvokerWithDouble implements J6.e_2 {
    public final double amount;
    public final long longValue;
    public final String label;
    public final int defaults;

    public ComposeInvokerWithDouble(String str, double d, long j, int i, int i2) {
        this.label = str;
        this.amount = d;
        this.longValue = j;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        // The changed argument is built from 1 alone. The stored defaults is passed through
        // unchanged.
        ImportComposables.showAmountLabel(this.label, this.amount, this.longValue, composer, v0.d_2.a0(1), this.defaults);
        return v6.E_2.a;
    }
}
