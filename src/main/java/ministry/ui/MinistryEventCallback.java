/*
 * Packages a MinistryEventItem and a two-argument callback as a no-argument function, so each
 * invocation forwards values read from the item at that moment. Variant 1 sends the item's linked
 * report id with the literal label "Report". Every other variant, including any value outside 0 to
 * 3, sends the item's id and title. The callback's own result is discarded and Unit is returned.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.MinistryEventItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MinistryEventCallback implements Function0 {
    // Selects which of the merged callback bodies runs
    public final int variant;
    public final Function2 callback;
    public final MinistryEventItem item;

    public MinistryEventCallback(Function2 callback, MinistryEventItem ministryEventItem, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = ministryEventItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.item.getId(), this.item.getTitle());
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.item.getLinkedReportId(), "Report");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.item.getId(), this.item.getTitle());
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.item.getId(), this.item.getTitle());
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item.getId(), this.item.getTitle());
                return Unit.INSTANCE;
        }
    }
}
