/*
 * Applies one of several fixed edits to a shared list when invoked: depending on kind it appends a
 * singleton item or removes one element. The list is held by reference, so each edit is seen by
 * every other holder of the same F0.x_2.
 */
package ministry.ui;

import app.campaign.ui.CampaignEmptyItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListMutationAction implements Function0 {
    public final int kind;
    public final F0.x_2 list;

    public ListMutationAction(F0.x_2 list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        // Kinds 1, 2 and 4 append DefaultListItem, SnapshotCache or CampaignEmptyItem; kind 0,
        // kinds 3 through 10 and every other value remove the element at the index returned by
        // w6.o_2.k for the list.
        switch (kind) {
            case 0: {
                F0.x_2 draftList = list;
                // The index is computed from the list as it stands right before the removal, so
                // each call removes against its current contents.
                draftList.remove(w6.o_2.k(draftList));
                return Unit.INSTANCE;
            }
            case 1: {
                DefaultListItem item = DefaultListItem.INSTANCE;
                // The same singleton instance is appended each time, so repeated calls add the
                // same object several times rather than distinct items.
                list.add(item);
                return Unit.INSTANCE;
            }
            case 2: {
                SnapshotCache snapshot = SnapshotCache.INSTANCE;
                list.add(snapshot);
                return Unit.INSTANCE;
            }
            case 3: {
                F0.x_2 draftList = list;
                draftList.remove(w6.o_2.k(draftList));
                return Unit.INSTANCE;
            }
            case 4: {
                CampaignEmptyItem emptyItem = CampaignEmptyItem.INSTANCE;
                list.add(emptyItem);
                return Unit.INSTANCE;
            }
            case 5: {
                F0.x_2 draftList = list;
                draftList.remove(w6.o_2.k(draftList));
                return Unit.INSTANCE;
            }
            case 6: {
                F0.x_2 draftList = list;
                draftList.remove(w6.o_2.k(draftList));
                return Unit.INSTANCE;
            }
            case 7: {
                F0.x_2 draftList = list;
                draftList.remove(w6.o_2.k(draftList));
                return Unit.INSTANCE;
            }
            case 8: {
                F0.x_2 draftList = list;
                draftList.remove(w6.o_2.k(draftList));
                return Unit.INSTANCE;
            }
            case 9: {
                F0.x_2 draftList = list;
                draftList.remove(w6.o_2.k(draftList));
                return Unit.INSTANCE;
            }
            case 10: {
                F0.x_2 draftList = list;
                draftList.remove(w6.o_2.k(draftList));
                return Unit.INSTANCE;
            }
            default: {
                F0.x_2 draftList = list;
                draftList.remove(w6.o_2.k(draftList));
                return Unit.INSTANCE;
            }
        }
    }
}
