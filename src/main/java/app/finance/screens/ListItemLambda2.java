/*
 * Holds the arguments for one ReportsScreenKt.spendingByCategory call and makes that call each
 * time it is invoked with a composer, so the same values can be drawn again.
 */
package app.finance.screens;

import app.finance.model.MonthSummary;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemLambda2 implements Function2 {
    public final long $amount;
    public final Function1 $onSelect;
    public final List $options;
    public final List $items;
    public final MonthSummary $icon;
    public final String $title;

    /**
     * The trailing int is not stored. The first list becomes $items and the second becomes
     * $options, which is the order invoke passes them in.
     */
    public ListItemLambda2(long j, Function1 function1, List list, MonthSummary monthSummary, String str, List list2, int i) {
        this.$items = list;
        this.$icon = monthSummary;
        this.$onSelect = function1;
        this.$title = str;
        this.$options = list2;
        this.$amount = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        v0.o_2 composer2 = (v0.o_2) composer;
        // The incoming int is ignored; the value passed on is always derived from the constant 49.
        int changed = v0.d_2.a0(49);
        ReportsScreenKt.spendingByCategory(this.$amount, this.$onSelect, this.$items, this.$icon, this.$title, this.$options, composer2, changed);
        return kotlin.Unit.INSTANCE;
    }
}
