/*
 * Applies one fixed edit to a captured snapshot list when invoked, with actionIndex picking the
 * edit through a switch. Each removal passes o_2.k of the list to remove, and each append adds a
 * shared singleton INSTANCE, so repeated calls can add the same reference many times. Because the
 * target is a SnapshotStateList, each edit goes through Compose snapshot state, which is how
 * readers of the list see the change.
 */
package app.ui.church;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.jvm.functions.Function0;
import ministry.ui.DisposalPermissionsSerializer;
import ministry.ui.GivingStatusResponse;
import ministry.ui.SnapshotCache;
import kotlin.Unit;
import app.collections.o_2;

/** Each index either drops the list's last entry or appends a fixed entry. */
public final class ListEditAction implements Function0 {
    /**
     * Indices 0 to 6, 10 to 21 and 23 to 25 take the removal path, which is twenty-two indices in
     * all. Indices 7, 8, 9, 22 and 26 to 28 append, and any other value falls to default and
     * appends GivingStatusResponse.INSTANCE.
     */
    public final int actionIndex;
    public final SnapshotStateList targetList;

    /**
     * The list comes first and the index second, which is the reverse of FixedStateValueAction's
     * constructor.
     */
    public ListEditAction(SnapshotStateList draftList, int i) {
        this.actionIndex = i;
        this.targetList = draftList;
    }

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0:
                SnapshotStateList draftList = this.targetList;
                // Each removal case reads o_2.k of the same list it removes from, so the argument
                // always reflects the list's current contents at call time.
                draftList.remove(o_2.k(draftList));
                return Unit.a;
            case 1:
                SnapshotStateList draftList2 = this.targetList;
                draftList2.remove(o_2.k(draftList2));
                return Unit.a;
            case 2:
                SnapshotStateList draftList3 = this.targetList;
                draftList3.remove(o_2.k(draftList3));
                return Unit.a;
            case 3:
                SnapshotStateList draftList4 = this.targetList;
                draftList4.remove(o_2.k(draftList4));
                return Unit.a;
            case 4:
                SnapshotStateList draftList5 = this.targetList;
                draftList5.remove(o_2.k(draftList5));
                return Unit.a;
            case 5:
                SnapshotStateList draftList6 = this.targetList;
                draftList6.remove(o_2.k(draftList6));
                return Unit.a;
            case 6:
                SnapshotStateList draftList7 = this.targetList;
                draftList7.remove(o_2.k(draftList7));
                return Unit.a;
            case 7:
                // Indices 7, 8 and 9 each append a different singleton: ButtonScope,
                // BankReviewLineClickHandler and MainViewModel.
                this.targetList.add(ButtonScope.INSTANCE);
                return Unit.a;
            case 8:
                this.targetList.add(BankReviewLineClickHandler.INSTANCE);
                return Unit.a;
            case 9:
                this.targetList.add(MainViewModel.INSTANCE);
                return Unit.a;
            case 10:
                SnapshotStateList draftList8 = this.targetList;
                draftList8.remove(o_2.k(draftList8));
                return Unit.a;
            case 11:
                SnapshotStateList draftList9 = this.targetList;
                draftList9.remove(o_2.k(draftList9));
                return Unit.a;
            case 12:
                SnapshotStateList draftList10 = this.targetList;
                draftList10.remove(o_2.k(draftList10));
                return Unit.a;
            case 13:
                SnapshotStateList draftList11 = this.targetList;
                draftList11.remove(o_2.k(draftList11));
                return Unit.a;
            case 14:
                SnapshotStateList draftList12 = this.targetList;
                draftList12.remove(o_2.k(draftList12));
                return Unit.a;
            case 15:
                SnapshotStateList draftList13 = this.targetList;
                draftList13.remove(o_2.k(draftList13));
                return Unit.a;
            case 16:
                SnapshotStateList draftList14 = this.targetList;
                draftList14.remove(o_2.k(draftList14));
                return Unit.a;
            case 17:
                SnapshotStateList draftList15 = this.targetList;
                draftList15.remove(o_2.k(draftList15));
                return Unit.a;
            case 18:
                SnapshotStateList draftList16 = this.targetList;
                draftList16.remove(o_2.k(draftList16));
                return Unit.a;
            case 19:
                SnapshotStateList draftList17 = this.targetList;
                draftList17.remove(o_2.k(draftList17));
                return Unit.a;
            case 20:
                SnapshotStateList draftList18 = this.targetList;
                draftList18.remove(o_2.k(draftList18));
                return Unit.a;
            case 21:
                SnapshotStateList draftList19 = this.targetList;
                draftList19.remove(o_2.k(draftList19));
                return Unit.a;
            case 22:
                // Index 22, index 28 and default all append the same
                // GivingStatusResponse.INSTANCE.
                this.targetList.add(GivingStatusResponse.INSTANCE);
                return Unit.a;
            case 23:
                SnapshotStateList draftList20 = this.targetList;
                draftList20.remove(o_2.k(draftList20));
                return Unit.a;
            case 24:
                SnapshotStateList draftList21 = this.targetList;
                draftList21.remove(o_2.k(draftList21));
                return Unit.a;
            case 25:
                SnapshotStateList draftList22 = this.targetList;
                draftList22.remove(o_2.k(draftList22));
                return Unit.a;
            case 26:
                // Indices 26 and 27 append SnapshotCache.INSTANCE and
                // DisposalPermissionsSerializer.INSTANCE. These are the only appends from the
                // ministry.ui package other than GivingStatusResponse.
                this.targetList.add(SnapshotCache.INSTANCE);
                return Unit.a;
            case 27:
                this.targetList.add(DisposalPermissionsSerializer.INSTANCE);
                return Unit.a;
            case 28:
                this.targetList.add(GivingStatusResponse.INSTANCE);
                return Unit.a;
            default:
                this.targetList.add(GivingStatusResponse.INSTANCE);
                return Unit.a;
        }
    }
}
