/*
 * Packages one BudgetScreens.SectionLabel call as a Function2 so it can be run later with a
 * composer. invoke casts its first argument to the composer type and requires a non-null Integer
 * second argument. It forwards the text, the three flags in order, and the action.
 */
package app.finance.ui3;

import app.finance.ui4.BudgetScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateRenderer implements Function2 {
    public final String text;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final Function0 action;
    public final int changed;

    public StateRenderer(String text, boolean flagA, boolean flagB, boolean flagC, Function0 action, int changed) {
        this.text = text;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.action = action;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        // changed has its low bit set with | 1 before going through v0.d_2.a0; for example, 4
        // becomes 5.
        BudgetScreens.SectionLabel(this.text, this.flagA, this.flagB, this.flagC, this.action, composer, v0.d_2.a0(this.changed | 1));
        return Unit.INSTANCE;
    }
}
