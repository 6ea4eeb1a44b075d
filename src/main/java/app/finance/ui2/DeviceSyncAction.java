package app.finance.ui2;

import android.content.Context;

import app.attendance2.LocationViewModel;

/**
 * Kind 0 and any value above 3 fetch churches, and kinds 1 to 3 sync location. Every call gets the
 * captured Context.
 */
public final class DeviceSyncAction implements J6.a_2 {

    public final int kind;

    public final LocationViewModel repository;

    public final Context dataState;

    @Override // J6.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.repository.fetchChurches(this.dataState);
                return v6.E_2.a;
            case 1:
                this.repository.syncLocation(this.dataState);
                return v6.E_2.a;
            case 2:
                this.repository.syncLocation(this.dataState);
                return v6.E_2.a;
            case 3:
                this.repository.syncLocation(this.dataState);
                return v6.E_2.a;
            default:
                this.repository.fetchChurches(this.dataState);
                return v6.E_2.a;
        }
    }

    /**
     * The Context stays referenced for as long as this action does.
     */
    public DeviceSyncAction(LocationViewModel manager, Context context, int i7) {
        this.kind = i7;
        this.repository = manager;
        this.dataState = context;
    }
}
