/*
 * Captures the arguments for ImportComposables.showLabeledField and replays them, in the same
 * order, when invoked with a composer.
 */
package app.finance.ui3;

import app.finance.ui4.ImportComposables;

public final class ComposeInvokerWithCount implements J6.e_2 {
    public final String label;
    public final String value;
    public final J6.c_2 onValueChange;
    public final String placeholder;
    public final int count;
    public final int changed;
    public final int defaults;

    public ComposeInvokerWithCount(String str, String str2, J6.c_2 function1, String str3, int i, int i2, int i3) {
        this.label = str;
        this.value = str2;
        this.onValueChange = function1;
        this.placeholder = str3;
        this.count = i;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        // Only changed gets the low bit set and goes through v0.d_2.a0. defaults is passed as
        // stored, as the last argument.
        int updateChangedFlags = v0.d_2.a0(1 | this.changed);
        ImportComposables.showLabeledField(this.label, this.value, this.onValueChange, this.placeholder, this.count, composer, updateChangedFlags, this.defaults);
        return v6.E_2.a;
    }
}
