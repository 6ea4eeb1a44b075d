/*
 * When invoked, runs one of two location view model calls on the captured context, chosen by the
 * kind fixed at construction, and every branch returns Unit.
 */
package app.finance.ui2;

import android.content.Context;

import app.attendance2.LocationViewModel;

public final class DeviceSyncAction implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final LocationViewModel repository;

    public final Context context;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 1, 2 and 3 all call syncLocation. Kind 0 and any other value, such as 4 or -1,
        // call fetchChurches.
        switch (this.kind) {
            case 0:
                this.repository.fetchChurches(this.context);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.repository.syncLocation(this.context);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.repository.syncLocation(this.context);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.repository.syncLocation(this.context);
                return kotlin.Unit.INSTANCE;
            default:
                this.repository.fetchChurches(this.context);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * manager is stored as repository. kind picks the branch of invoke and is final, so it cannot
     * change afterwards.
     */
    public DeviceSyncAction(LocationViewModel manager, Context context, int kind) {
        this.kind = kind;
        this.repository = manager;
        this.context = context;
    }
}
