/*
 * Holds five strings, two callbacks and two int masks. On invoke it forwards them in the same
 * order to AccountDialogsKt.showBankAccountCard with the supplied composer.
 */
package app.finance.ui3;

import app.finance.ui4.AccountDialogsKt;

public final class ComposeInvokerPlain implements J6.e_2 {
    public final String line1;
    public final String line2;
    public final String line3;
    public final String line4;
    public final String line5;
    public final J6.a_2 onClick;
    public final J6.c_2 onChange;
    public final int changed;
    public final int defaults;

    public ComposeInvokerPlain(String str, String str2, String str3, String str4, String str5, J6.a_2 actionCallback, J6.c_2 function1, int i, int i2) {
        this.line1 = str;
        this.line2 = str2;
        this.line3 = str3;
        this.line4 = str4;
        this.line5 = str5;
        this.onClick = actionCallback;
        this.onChange = function1;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the composer and the second a Number, or the casts throw
        // ClassCastException.
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        // Sets the low bit on the stored changed mask before passing it through v0.d_2.a0.
        // defaults is forwarded unchanged as the final argument.
        int updateChangedFlags = v0.d_2.a0(1 | this.changed);
        int i = this.defaults;
        AccountDialogsKt.showBankAccountCard(this.line1, this.line2, this.line3, this.line4, this.line5, this.onClick, this.onChange, composer, updateChangedFlags, i);
        return v6.E_2.a;
    }
}
