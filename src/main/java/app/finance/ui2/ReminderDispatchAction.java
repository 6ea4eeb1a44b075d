/*
 * A two-argument Compose content lambda that renders one of four routes: reset password, finance,
 * membership or ministry. Each route gets the same callback, session view model, string and
 * composer. The variant picks the route, and the stored int, with its lowest bit set, goes through
 * updateChangedFlags as the changed flags.
 */
package app.finance.ui2;

import app.finance.ui3.FinanceScreenKt;
import app.finance.ui4.MembershipScreens;
import app.notifications.SessionViewModel;
import app.ui.ResetPasswordScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ministry.ui.MinistryScreens;

public final class ReminderDispatchAction implements Function2 {
    public final int variant;
    public final Function0 callback;
    public final SessionViewModel host;
    public final int sheetKey;
    public final String wheelState;

    /**
     * This constructor always gives variant 0, the reset password content.
     */
    public ReminderDispatchAction(SessionViewModel sessionViewModel, String str, Function0 function0, int i) {
        this.variant = 0;
        this.host = sessionViewModel;
        this.wheelState = str;
        this.callback = function0;
        this.sheetKey = i;
    }

    /**
     * Here the variant is the last argument: 0 gives reset password, 1 finance, 2 membership, and
     * any other value the ministry route.
     */
    public ReminderDispatchAction(SessionViewModel sessionViewModel, Function0 function0, String str, int i, int i2) {
        this.variant = i2;
        this.host = sessionViewModel;
        this.callback = function0;
        this.wheelState = str;
        this.sheetKey = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionViewModel sessionViewModel = this.host;
        int i = this.variant;
        // The first argument is the Composer and the second is not read. Every route takes the int
        // argument first and the composer last.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (i) {
            case 0:
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.sheetKey | 1);
                ResetPasswordScreen.ResetPasswordContent(changedFlags, this.callback, sessionViewModel, this.wheelState, composer);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.sheetKey | 1);
                FinanceScreenKt.FinanceScreen(changedFlags2, this.callback, sessionViewModel, this.wheelState, composer);
                return Unit.INSTANCE;
            case 2:
                int changedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.sheetKey | 1);
                MembershipScreens.MembershipRoute(changedFlags3, this.callback, sessionViewModel, this.wheelState, composer);
                return Unit.INSTANCE;
            default:
                int changedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.sheetKey | 1);
                MinistryScreens.ministryRoute(changedFlags4, this.callback, sessionViewModel, this.wheelState, composer);
                return Unit.INSTANCE;
        }
    }
}
