/*
 * Replays one of two composable calls that share a SessionViewModel and two callbacks. Variant 0
 * renders the member switch panel's action buttons, and any other variant renders the
 * create-account screen. invoke casts p1 to a Composer, ignores the int in p2, and forwards the
 * stored state, both callbacks and the stored flags with the lowest bit set.
 */
package app.finance.ui;

import app.notifications.SessionViewModel;
import app.ui.MemberSwitchPanel;
import app.ui.SignUpScreens;

public final class NavigationContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 $onClaim;
    public final SessionViewModel $state;
    public final int $$changed;
    public final kotlin.jvm.functions.Function0 $onConfirm;

    /**
     * actionCallback lands in $onClaim and actionCallback2 in $onConfirm, and both calls receive
     * them in that order.
     */
    public NavigationContentLambda(SessionViewModel sessionViewModel, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function0 actionCallback2, int $changed, int variant) {
        this.variant = variant;
        this.$state = sessionViewModel;
        this.$onClaim = actionCallback;
        this.$onConfirm = actionCallback2;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force = this.$$changed | 1;
                MemberSwitchPanel.INSTANCE.renderActionButtons(this.$state, this.$onClaim, this.$onConfirm, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force));
                return kotlin.Unit.INSTANCE;
            }
            // Any variant other than 0, negatives included, selects this branch.
            default: {
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force2 = this.$$changed | 1;
                SignUpScreens.CreateAccountScreen(this.$state, this.$onClaim, this.$onConfirm, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force2));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
