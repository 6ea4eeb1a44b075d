package app.finance.ui2;

import app.notifications.SessionViewModel;
import app.ui.MemberScreenKt;

import java.util.List;

/**
 * Both kinds make the same showMissingFields call. kind only separates the call sites.
 */
public final class SyncLambda implements J6.e_2 {

    public final int kind;

    public final SessionViewModel repository;

    public final List items;

    public final J6.a_2 callback;

    public final int flags;

    @Override // J6.e_2
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0: {
                v0.o_2 $composer = (v0.o_2) firstArg;
                ((Integer) secondArg).intValue();
                // OR with 1 sets the lowest bit of flags. For example, 2 becomes 3.
                MemberScreenKt.showMissingFields(this.repository, this.items, this.callback, $composer, v0.d_2.a0(this.flags | 1));
                return v6.E_2.a;
            }
            default: {
                v0.o_2 $composer2 = (v0.o_2) firstArg;
                ((Integer) secondArg).intValue();
                MemberScreenKt.showMissingFields(this.repository, this.items, this.callback, $composer2, v0.d_2.a0(this.flags | 1));
                return v6.E_2.a;
            }
        }
    }

    /**
     * The trailing ints are in the opposite order to the fields: i7 becomes flags and i8 becomes
     * kind.
     */
    public SyncLambda(SessionViewModel sessionViewModel, List list, J6.a_2 actionCallback, int i7, int i8) {
        this.kind = i8;
        this.repository = sessionViewModel;
        this.items = list;
        this.callback = actionCallback;
        this.flags = i7;
    }
}
