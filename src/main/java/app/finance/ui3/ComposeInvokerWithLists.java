/*
 * Captures a title, current and target amounts, two lists, an enabled flag and two callbacks. It
 * passes them unchanged to BudgetScreens.BudgetProgressBar when invoked with a composer.
 */
package app.finance.ui3;

import app.finance.ui4.BudgetScreens;
import java.util.List;

public final class ComposeInvokerWithLists implements J6.e_2 {
    public final String title;
    public final double current;
    public final double target;
    public final List items;
    public final List selectedItems;
    public final boolean enabled;
    public final J6.c_2 onItemClick;
    public final J6.a_2 onClick;

    public ComposeInvokerWithLists(String str, double d, double d2, List list, List list2, boolean z, J6.c_2 function1, J6.a_2 actionCallback, int i) {
        this.title = str;
        this.current = d;
        this.target = d2;
        this.items = list;
        this.selectedItems = list2;
        this.enabled = z;
        this.onItemClick = function1;
        this.onClick = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        // The changed argument is always built from 1, so no stored mask affects it. The lists are
        // passed as the same references held here.
        BudgetScreens.BudgetProgressBar(this.title, this.current, this.target, this.items, this.selectedItems, this.enabled, this.onItemClick, this.onClick, composer, v0.d_2.a0(1));
        return v6.E_2.a;
    }
}
