/*
 * Packages a MinistryProposalItem and a two-argument callback as a no-argument function. When
 * invoked, it passes the item's current id and title to the callback and returns Unit, discarding
 * whatever the callback returns. Every switch case, including the default for unlisted variants,
 * makes that same call, so the variant set at construction does not change the outcome.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.MinistryProposalItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MinistryProposalCallback implements Function0 {
    // Selects which of the merged callback bodies runs
    public final int variant;
    public final Function2 callback;
    public final MinistryProposalItem item;

    public MinistryProposalCallback(Function2 callback, MinistryProposalItem ministryProposalItem, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = ministryProposalItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.item.getId(), this.item.getTitle());
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.item.getId(), this.item.getTitle());
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.item.getId(), this.item.getTitle());
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item.getId(), this.item.getTitle());
                return Unit.INSTANCE;
        }
    }
}
