package app.ui.church;

import F0.x_2;
import J6.a_2;
import ministry.ui.DisposalPermissionsSerializer;
import ministry.ui.GivingStatusResponse;
import ministry.ui.SnapshotCache;
import v6.E_2;
import app.collections.o_2;

/** Each index either drops the list's last entry or appends a fixed entry. */
public final class ListEditAction implements a_2 {
    public final int actionIndex;
    public final x_2 targetList;

    public ListEditAction(x_2 draftList, int i) {
        this.actionIndex = i;
        this.targetList = draftList;
    }

    /**
     * Indices 7, 8, 9, 22, 26, 27 and 28 append. Any index not listed, including negatives and
     * anything above 28, also appends GivingStatusResponse.INSTANCE, the same entry as 22 and 28.
     * Every other index from 0 to 25 removes the entry at the position o_2.k gives for the list at
     * the moment of the call.
     */
    @Override
    public final Object invoke() {
        // Only actionIndex picks the branch. Two actions that share an index do the same thing
        // whatever list they were built with, and every branch returns E_2.a.
        switch (this.actionIndex) {
            case 0:
                x_2 draftList = this.targetList;
                draftList.remove(o_2.k(draftList));
                return E_2.a;
            case 1:
                x_2 draftList2 = this.targetList;
                draftList2.remove(o_2.k(draftList2));
                return E_2.a;
            case 2:
                x_2 draftList3 = this.targetList;
                draftList3.remove(o_2.k(draftList3));
                return E_2.a;
            case 3:
                x_2 draftList4 = this.targetList;
                draftList4.remove(o_2.k(draftList4));
                return E_2.a;
            case 4:
                x_2 draftList5 = this.targetList;
                draftList5.remove(o_2.k(draftList5));
                return E_2.a;
            case 5:
                x_2 draftList6 = this.targetList;
                draftList6.remove(o_2.k(draftList6));
                return E_2.a;
            case 6:
                x_2 draftList7 = this.targetList;
                draftList7.remove(o_2.k(draftList7));
                return E_2.a;
            case 7:
                // Adding does not look at what the list already holds, so calling this twice
                // leaves two copies.
                this.targetList.add(ButtonScope.INSTANCE);
                return E_2.a;
            case 8:
                this.targetList.add(BankReviewLineClickHandler.INSTANCE);
                return E_2.a;
            case 9:
                this.targetList.add(MainViewModel.INSTANCE);
                return E_2.a;
            case 10:
                x_2 draftList8 = this.targetList;
                draftList8.remove(o_2.k(draftList8));
                return E_2.a;
            case 11:
                x_2 draftList9 = this.targetList;
                draftList9.remove(o_2.k(draftList9));
                return E_2.a;
            case 12:
                x_2 draftList10 = this.targetList;
                draftList10.remove(o_2.k(draftList10));
                return E_2.a;
            case 13:
                x_2 draftList11 = this.targetList;
                draftList11.remove(o_2.k(draftList11));
                return E_2.a;
            case 14:
                x_2 draftList12 = this.targetList;
                draftList12.remove(o_2.k(draftList12));
                return E_2.a;
            case 15:
                x_2 draftList13 = this.targetList;
                draftList13.remove(o_2.k(draftList13));
                return E_2.a;
            case 16:
                x_2 draftList14 = this.targetList;
                draftList14.remove(o_2.k(draftList14));
                return E_2.a;
            case 17:
                x_2 draftList15 = this.targetList;
                draftList15.remove(o_2.k(draftList15));
                return E_2.a;
            case 18:
                x_2 draftList16 = this.targetList;
                draftList16.remove(o_2.k(draftList16));
                return E_2.a;
            case 19:
                x_2 draftList17 = this.targetList;
                draftList17.remove(o_2.k(draftList17));
                return E_2.a;
            case 20:
                x_2 draftList18 = this.targetList;
                draftList18.remove(o_2.k(draftList18));
                return E_2.a;
            case 21:
                x_2 draftList19 = this.targetList;
                draftList19.remove(o_2.k(draftList19));
                return E_2.a;
            case 22:
                this.targetList.add(GivingStatusResponse.INSTANCE);
                return E_2.a;
            case 23:
                x_2 draftList20 = this.targetList;
                draftList20.remove(o_2.k(draftList20));
                return E_2.a;
            case 24:
                x_2 draftList21 = this.targetList;
                draftList21.remove(o_2.k(draftList21));
                return E_2.a;
            case 25:
                x_2 draftList22 = this.targetList;
                draftList22.remove(o_2.k(draftList22));
                return E_2.a;
            case 26:
                this.targetList.add(SnapshotCache.INSTANCE);
                return E_2.a;
            case 27:
                this.targetList.add(DisposalPermissionsSerializer.INSTANCE);
                return E_2.a;
            case 28:
                this.targetList.add(GivingStatusResponse.INSTANCE);
                return E_2.a;
            default:
                this.targetList.add(GivingStatusResponse.INSTANCE);
                return E_2.a;
        }
    }
}
