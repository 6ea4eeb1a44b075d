package app.finance.ui2;

import app.attendance.ChurchScreens;
import app.attendance2.LocationViewModel;
import app.ui.DocumentIcon;
import app.ui.MemberScreenKt;

/**
 * Each kind shows one screen for the captured manager: 0 sync status, 1 and 2 check-in, and 3 and
 * any other value the location section.
 */
public final class ServiceLambda implements J6.e_2 {

    public final int kind;

    public final LocationViewModel manager;

    @Override // J6.e_2
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0: {
                v0.o_2 $composer = (v0.o_2) firstArg;
                ((Integer) secondArg).intValue();
                // No flags are captured, so every branch passes the constant 1 to v0.d_2.a0.
                MemberScreenKt.showSyncStatus(this.manager, $composer, v0.d_2.a0(1));
                return v6.E_2.a;
            }
            case 1: {
                v0.o_2 $composer2 = (v0.o_2) firstArg;
                ((Integer) secondArg).intValue();
                ChurchScreens.CheckinScreen(this.manager, $composer2, v0.d_2.a0(1));
                return v6.E_2.a;
            }
            case 2: {
                v0.o_2 $composer3 = (v0.o_2) firstArg;
                ((Integer) secondArg).intValue();
                ChurchScreens.CheckinScreen(this.manager, $composer3, v0.d_2.a0(1));
                return v6.E_2.a;
            }
            case 3: {
                v0.o_2 $composer4 = (v0.o_2) firstArg;
                ((Integer) secondArg).intValue();
                DocumentIcon.LocationSection(this.manager, $composer4, v0.d_2.a0(1));
                return v6.E_2.a;
            }
            default: {
                v0.o_2 $composer5 = (v0.o_2) firstArg;
                ((Integer) secondArg).intValue();
                DocumentIcon.LocationSection(this.manager, $composer5, v0.d_2.a0(1));
                return v6.E_2.a;
            }
        }
    }

    /**
     * Only the manager and i8, as kind, are stored. i7 is not kept.
     */
    public ServiceLambda(LocationViewModel locationViewModel, int i7, int i8) {
        this.kind = i8;
        this.manager = locationViewModel;
    }
}
