/*
 * Composable content wrapper. When invoked with a Composer and an int, it renders
 * MemberScreenKt.TodayCard with the session and location view models, three Function0 callbacks
 * and one Function1 captured at construction. The composer comes from the caller on each call. The
 * stored flags are adjusted before being passed on as the changed-flags argument.
 */
package app.finance.ui2;

import app.notifications.SessionViewModel;
import app.attendance2.LocationViewModel;
import app.ui.MemberScreenKt;

/**
 * Every kind makes the same TodayCard call with the same captured arguments. kind only
 * separates the call sites that build it.
 */
public final class ReportLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final SessionViewModel scope;

    public final LocationViewModel repository;

    public final kotlin.jvm.functions.Function0 onSuccess;

    /**
     * onSuccess, onError and onComplete go to TodayCard in that order, as its third to fifth
     * arguments, so keep that order if any of them is renamed or replaced.
     */
    public final kotlin.jvm.functions.Function0 onError;

    public final kotlin.jvm.functions.Function0 onComplete;

    public final kotlin.jvm.functions.Function1 onResult;

    /**
     * flags is final and never changed by invoke, so every call passes TodayCard the same adjusted
     * value.
     */
    public final int flags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                // OR with 1 sets the lowest bit of flags before updateChangedFlags. For example, 6 becomes
                // 7.
                MemberScreenKt.TodayCard(this.scope, this.repository, this.onSuccess, this.onError, this.onComplete, this.onResult, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                MemberScreenKt.TodayCard(this.scope, this.repository, this.onSuccess, this.onError, this.onComplete, this.onResult, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                MemberScreenKt.TodayCard(this.scope, this.repository, this.onSuccess, this.onError, this.onComplete, this.onResult, $composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * The two trailing ints are in the opposite order to the fields: flags comes before kind.
     */
    public ReportLambda(SessionViewModel sessionViewModel, LocationViewModel locationViewModel, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function0 actionCallback2, kotlin.jvm.functions.Function0 actionCallback3, kotlin.jvm.functions.Function1 function1, int flags, int kind) {
        this.kind = kind;
        this.scope = sessionViewModel;
        this.repository = locationViewModel;
        this.onSuccess = actionCallback;
        this.onError = actionCallback2;
        this.onComplete = actionCallback3;
        this.onResult = function1;
        this.flags = flags;
    }
}
