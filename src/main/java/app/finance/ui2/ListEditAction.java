/*
 * A no-argument action bound to one snapshot list of draft rows. kind chooses what invoke does to
 * that list: append a blank row of a given type, append a shared marker entry, clear the list, or
 * drop its last element. Because the list is a SnapshotStateList, each change reaches Compose code
 * that reads it. Different kinds put unrelated types into the list, so each instance has to be
 * built with a kind that matches the row type its list expects.
 */
package app.finance.ui2;

import app.growth.ui.GrowthCountEntry;
import app.growth.ui.GrowthDateEntry;
import app.growth.ui.GrowthPhotoEntry;
import app.growth.ui.GrowthTextEntry;
import app.growth.ui.GrowthToggleEntry;
import app.ui.church.ChurchAddressEntry;
import app.ui.church.ChurchEmailEntry;
import app.ui.church.ChurchNameEntry;
import app.ui.church.ChurchPhoneEntry;
import com.melvaza.churchos.finance.model.CommonHelpers;
import com.melvaza.churchos.finance.model.SplitDraft;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ListEditAction implements Function0 {
    public final androidx.compose.runtime.snapshots.SnapshotStateList drafts;
    /**
     * Kinds 0-3, 5, 8, 10, 11, 13, 17 and 23-26 append. Kind 4 clears. Kinds 6, 7, 9, 12, 14-16,
     * 18-22, 27, 28 and any other value remove the last element.
     */
    public final int kind;

    public ListEditAction(androidx.compose.runtime.snapshots.SnapshotStateList draftList, int i) {
        this.kind = i;
        this.drafts = draftList;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0-2 add fresh rows whose text fields all start empty, with four, two and
                // three fields respectively.
                this.drafts.add(new FieldStates("", "", "", ""));
                return Unit.INSTANCE;
            case 1:
                this.drafts.add(new StringPair("", ""));
                return Unit.INSTANCE;
            case 2:
                this.drafts.add(new DateRangeFilter("", "", ""));
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.snapshots.SnapshotStateList draftList = this.drafts;
                // The number handed to the helper is the size before adding plus one. With two
                // rows present, it is 3.
                String lineId = CommonHelpers.appendIntAndString(draftList.size() + 1, "line-");
                // Each new split draft starts with the same fixed label text and an empty string
                // in the fifth slot.
                draftList.add(new SplitDraft(lineId, "Persepuluhan", null, null, "", null, 44, null));
                return Unit.INSTANCE;
            case 4:
                // After clearing, the list is empty, and the removal kinds then fail on it until
                // something is added.
                this.drafts.clear();
                return Unit.INSTANCE;
            case 5:
                // The text entry is the only growth entry created fresh rather than taken from a
                // shared instance, and it gets a null argument.
                this.drafts.add(new GrowthTextEntry(null));
                return Unit.INSTANCE;
            case 6:
                // On an empty list getLastIndex is -1, and remove(-1) throws an
                // index-out-of-bounds exception. Removal kinds should only be offered while at
                // least one row exists.
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 7:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 8:
                // Marker kinds add a shared singleton, so the list can hold the same object
                // several times. For example, kinds 10 and 13 both add GrowthToggleEntry.INSTANCE.
                this.drafts.add(GrowthPhotoEntry.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 10:
                this.drafts.add(GrowthToggleEntry.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.drafts.add(GrowthCountEntry.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 13:
                this.drafts.add(GrowthToggleEntry.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 15:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 16:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 17:
                this.drafts.add(GrowthDateEntry.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 19:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 20:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 21:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 22:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 23:
                // Kinds 23-26 each append one church marker: name, address, phone and email, in
                // that order.
                this.drafts.add(ChurchNameEntry.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.drafts.add(ChurchAddressEntry.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                this.drafts.add(ChurchPhoneEntry.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                this.drafts.add(ChurchEmailEntry.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            case 28:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
            // Negative kinds and kinds above 28 land here and remove the last row, with the same
            // empty-list failure as the other removal kinds.
            default:
                this.drafts.remove(CollectionsKt.getLastIndex(this.drafts));
                return Unit.INSTANCE;
        }
    }
}
