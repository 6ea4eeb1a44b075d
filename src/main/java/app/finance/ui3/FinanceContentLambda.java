/*
 * Defers a call to one of two UI functions until invoke supplies the first argument. Variants 0
 * and 1 call TransactionHistoryKt.HistoryList, and any other variant calls
 * WeeklyReportComposables.EditableField. Each call gets the stored title, subtitle, content
 * function and flags.
 */
package app.finance.ui3;

import app.finance.ui4.TransactionHistoryKt;

public final class FinanceContentLambda implements J6.e_2 {
    public final int variant;
    public final J6.c_2 content;
    public final int flags;
    public final String subtitle;
    public final String title;

    /**
     * Stores i3 as the variant and i2 as the flags; title and subtitle come in as str and str2.
     */
    public FinanceContentLambda(String str, String str2, J6.c_2 function1, int i, int i2, int i3) {
        this.variant = i3;
        this.title = str;
        this.subtitle = str2;
        this.content = function1;
        this.flags = i2;
    }

    /**
     * Fixes the variant at 2, so invoke always takes the EditableField branch.
     */
    public FinanceContentLambda(String str, String str2, J6.c_2 function1, int i) {
        this.variant = 2;
        this.title = str;
        this.subtitle = str2;
        this.content = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // Here a0 always gets 1, and the stored flags go through unchanged as
                // HistoryList's last argument, unlike in the default branch.
                int updateChangedFlags = v0.d_2.a0(1);
                J6.c_2 function1 = this.content;
                int i = this.flags;
                TransactionHistoryKt.HistoryList(this.title, this.subtitle, function1, composer, updateChangedFlags, i);
                return v6.E_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = v0.d_2.a0(1);
                J6.c_2 function12 = this.content;
                int i2 = this.flags;
                TransactionHistoryKt.HistoryList(this.title, this.subtitle, function12, composer2, updateChangedFlags2, i2);
                return v6.E_2.a;
            default:
                v0.o_2 composer3 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // The flags are merged with 1 before the call, e.g. 4 becomes 5, and no separate
                // flags argument follows.
                int updateChangedFlags3 = v0.d_2.a0(this.flags | 1);
                String str = this.subtitle;
                J6.c_2 function13 = this.content;
                WeeklyReportComposables.EditableField(this.title, str, function13, composer3, updateChangedFlags3);
                return v6.E_2.a;
        }
    }
}
