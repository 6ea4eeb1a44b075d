/*
 * Renders a budget event's title line. The title, a " · " separator and the formatted proposed
 * start time go to A.e_2.p, and its result goes to r0.k5_2.b.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ApBudgetParts;
import kotlin.jvm.functions.Function2;

public final class EventTitleContent implements Function2 {
    public final ApBudgetParts.Event budgetEvent;

    public EventTitleContent(ApBudgetParts.Event event) {
        this.budgetEvent = event;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // Only the low two bits of the flags are tested, so 2 and 6 both give 2. If composer.D()
        // also returns true, only composer.Q() runs and no text is built.
        if ((((java.lang.Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            ApBudgetParts.Event event = this.budgetEvent;
            r0.k5_2.b(A.e_2.p(event.getTitle(), " · ", BudgetLineEditorKt.formatDateTime(event.getProposedStartAt())), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return kotlin.Unit.INSTANCE;
    }
}
