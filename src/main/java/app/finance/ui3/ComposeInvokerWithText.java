/*
 * Stores a title, a subtitle, a callback and an int, and on invoke renders either
 * ReconciliationScreenKt.TitleBar or BudgetScreens.TopBar. The constructor used fixes the variant.
 * The first, with both strings leading, gives variant 0. The second, with the callback between the
 * strings, gives variant 1.
 */
package app.finance.ui3;

import app.finance.ui4.BudgetScreens;
import app.finance.ui4.ReconciliationScreenKt;

public final class ComposeInvokerWithText implements J6.e_2 {
    public final String title;
    public final J6.a_2 onClick;
    public final String subtitle;
    public final int flags;
    public final int variant;

    public ComposeInvokerWithText(String str, String str2, J6.a_2 actionCallback, int i) {
        this.variant = 0;
        this.title = str;
        this.subtitle = str2;
        this.onClick = actionCallback;
        this.flags = i;
    }

    public ComposeInvokerWithText(String str, J6.a_2 actionCallback, String str2, int i, int i2) {
        this.variant = 1;
        this.title = str;
        this.onClick = actionCallback;
        this.subtitle = str2;
        // In variant 1, flags takes the fifth constructor argument.
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer;
        v0.o_2 composer2;
        switch (this.variant) {
            case 0:
                composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // Variant 0 treats flags as the changed mask and sets its low bit before
                // v0.d_2.a0.
                int updateChangedFlags = v0.d_2.a0(this.flags | 1);
                String str = this.subtitle;
                J6.a_2 actionCallback = this.onClick;
                ReconciliationScreenKt.TitleBar(this.title, str, actionCallback, composer, updateChangedFlags);
                break;
            default:
                composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // Variant 1 builds the changed value from 1 and passes flags raw as TopBar's
                // second argument, ahead of the callback and both strings.
                int updateChangedFlags2 = v0.d_2.a0(1);
                String str2 = this.subtitle;
                J6.a_2 actionCallback2 = this.onClick;
                BudgetScreens.TopBar(updateChangedFlags2, this.flags, actionCallback2, this.title, str2, composer2);
                break;
        }
        return v6.E_2.a;
    }
}
