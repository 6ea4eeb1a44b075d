/*
 * Turns the church events panel into a two-argument callback. Invoking it with a composer and an
 * ignored integer calls BudgetLineEditorKt.ChurchEventsPanel with the stored events, the expanded
 * flag and the selection callback, plus the stored flags ORed with 1 and passed through v0.d_2.a0.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ApBudgetParts;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChurchEventsContent implements Function2 {
    public final int caseIndex;
    public final ApBudgetParts.ChurchEvents churchEvents;
    public final boolean expanded;
    public final Function1 onSelect;
    public final int changed;

    /**
     * Parameters come in the order events, expanded flag, callback, flags, case index.
     */
    public ChurchEventsContent(ApBudgetParts.ChurchEvents churchEvents, boolean z, Function1 valueCallback, int i, int i2) {
        this.caseIndex = i2;
        this.churchEvents = churchEvents;
        this.expanded = z;
        this.onSelect = valueCallback;
        this.changed = i;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        int i = this.caseIndex;
        v0.o_2 composer = (v0.o_2) obj;
        ((java.lang.Integer) obj2).intValue();
        // Both branches make the identical call, so the case index does not change what is drawn.
        switch (i) {
            case 0:
                int a02 = v0.d_2.a0(this.changed | 1);
                BudgetLineEditorKt.ChurchEventsPanel(this.churchEvents, this.expanded, this.onSelect, composer, a02);
                return kotlin.Unit.INSTANCE;
            default:
                int a03 = v0.d_2.a0(this.changed | 1);
                BudgetLineEditorKt.ChurchEventsPanel(this.churchEvents, this.expanded, this.onSelect, composer, a03);
                return kotlin.Unit.INSTANCE;
        }
    }
}
