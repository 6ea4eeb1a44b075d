/*
 * A no-argument action with two behaviours. One clears the session's custom API URL and then runs
 * a callback. The other runs the callback, or navigates to the approvals link when the callback is
 * null.
 */
package app.finance.ui2;

import app.navigation.ApprovalsLink;
import app.notifications.SessionViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmCallbackAction implements Function0<Unit> {
    /**
     * Set by constructor argument order: passing the callback first gives 1, passing the view
     * model first gives 0.
     */
    public final int variant;
    public final Function0 callback;
    public final SessionViewModel host;

    public ConfirmCallbackAction(Function0 function0, SessionViewModel sessionViewModel) {
        this.variant = 1;
        this.callback = function0;
        this.host = sessionViewModel;
    }

    public ConfirmCallbackAction(SessionViewModel sessionViewModel, Function0 function0) {
        this.variant = 0;
        this.host = sessionViewModel;
        this.callback = function0;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.callback;
        SessionViewModel sessionViewModel = this.host;
        switch (i) {
            case 0:
                // Variant 0 invokes the callback with no null check, so it must be non-null for
                // this variant.
                sessionViewModel.setCustomApiUrl(null);
                function0.invoke();
                return unit;
            default:
                if (function0 != null) {
                    function0.invoke();
                } else {
                    sessionViewModel.navigateTo(ApprovalsLink.INSTANCE);
                }
                return unit;
        }
    }
}
