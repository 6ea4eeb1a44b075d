package app.finance.ui2;

import app.notifications.SessionViewModel;
import app.attendance2.LocationViewModel;
import app.ui.MemberScreenKt;

/**
 * Every kind makes the same showMemberDetails call with the same captured arguments. kind only
 * separates the call sites that build it.
 */
public final class ReportLambda implements J6.e_2 {

    public final int kind;

    public final SessionViewModel scope;

    public final LocationViewModel repository;

    public final J6.a_2 onSuccess;

    public final J6.a_2 onError;

    public final J6.a_2 onComplete;

    public final J6.c_2 onResult;

    public final int flags;

    @Override // J6.e_2
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0: {
                v0.o_2 $composer = (v0.o_2) firstArg;
                ((Integer) secondArg).intValue();
                // OR with 1 sets the lowest bit of flags before v0.d_2.a0. For example, 6 becomes
                // 7.
                MemberScreenKt.showMemberDetails(this.scope, this.repository, this.onSuccess, this.onError, this.onComplete, this.onResult, $composer, v0.d_2.a0(this.flags | 1));
                return v6.E_2.a;
            }
            case 1: {
                v0.o_2 $composer2 = (v0.o_2) firstArg;
                ((Integer) secondArg).intValue();
                MemberScreenKt.showMemberDetails(this.scope, this.repository, this.onSuccess, this.onError, this.onComplete, this.onResult, $composer2, v0.d_2.a0(this.flags | 1));
                return v6.E_2.a;
            }
            default: {
                v0.o_2 $composer3 = (v0.o_2) firstArg;
                ((Integer) secondArg).intValue();
                MemberScreenKt.showMemberDetails(this.scope, this.repository, this.onSuccess, this.onError, this.onComplete, this.onResult, $composer3, v0.d_2.a0(this.flags | 1));
                return v6.E_2.a;
            }
        }
    }

    /**
     * The two trailing ints are in the opposite order to the fields: i7 becomes flags and i8
     * becomes kind.
     */
    public ReportLambda(SessionViewModel sessionViewModel, LocationViewModel locationViewModel, J6.a_2 actionCallback, J6.a_2 actionCallback2, J6.a_2 actionCallback3, J6.c_2 function1, int i7, int i8) {
        this.kind = i8;
        this.scope = sessionViewModel;
        this.repository = locationViewModel;
        this.onSuccess = actionCallback;
        this.onError = actionCallback2;
        this.onComplete = actionCallback3;
        this.onResult = function1;
        this.flags = i7;
    }
}
