/*
 * Composable wrapper that renders one of three location screens with the captured location view
 * model, chosen by kind. Kind 0 shows the sync status, kinds 1 and 2 show the check-in screen, and
 * kind 3 or any other value shows the location section. Each call takes its composer from the
 * caller. The changed-flags argument is always built from the constant 1 and never from stored
 * state.
 */
package app.finance.ui2;

import app.attendance.ChurchScreens;
import app.attendance2.LocationViewModel;
import app.ui.DocumentIcon;
import app.ui.MemberScreenKt;

public final class ServiceLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final LocationViewModel manager;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                // Every branch uses updateChangedFlags(1), so the caller's own int argument never
                // affects what the screens receive.
                MemberScreenKt.showSyncStatus(this.manager, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                ChurchScreens.CheckinScreen(this.manager, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                ChurchScreens.CheckinScreen(this.manager, $composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer $composer4 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                DocumentIcon.LocationSection(this.manager, $composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer $composer5 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                DocumentIcon.LocationSection(this.manager, $composer5, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * i8 becomes kind, and locationViewModel becomes the manager that every branch renders with.
     */
    public ServiceLambda(LocationViewModel locationViewModel, int i7, int i8) {
        this.kind = i8;
        this.manager = locationViewModel;
    }
}
