/*
 * Renders the stored amount through ReconciliationScreenKt2.showAmount whenever invoked with
 * composer and a number.
 */
package app.finance.ui3;

import app.finance.ui4.ReconciliationScreenKt2;

public final class ValueSetLambda implements J6.e_2 {
    public final double amount;

    public ValueSetLambda(double amount, int changed) {
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        Number number = (Number) obj2;
        // A null second argument throws NullPointerException here; otherwise its value is ignored.
        number.getClass();
        int changedFlags = v0.d_2.a0(1);
        ReconciliationScreenKt2.showAmount(this.amount, composer, changedFlags);
        return v6.E_2.a;
    }
}
