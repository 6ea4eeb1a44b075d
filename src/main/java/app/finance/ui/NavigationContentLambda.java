package app.finance.ui;

import app.notifications.SessionViewModel;
import app.ui.MemberSwitchPanel;
import app.ui.SignUpScreens;

/**
 * Both variants take the same three values and the same flags. Variant 0 draws MemberSwitchPanel's
 * action buttons; any other value draws CreateAccountScreen.
 */
public final class NavigationContentLambda implements J6.e_2 {
    public final int variant;
    public final J6.a_2 $onClaim;
    public final SessionViewModel $state;
    public final int $$changed;
    public final J6.a_2 $onConfirm;

    public NavigationContentLambda(SessionViewModel sessionViewModel, J6.a_2 actionCallback, J6.a_2 actionCallback2, int $changed, int variant) {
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
                v0.o_2 $composer = (v0.o_2) p1;
                ((Number) p2).intValue();
                // Bit 0 of the stored $$changed is set before a0; p2 is not used.
                int $force = this.$$changed | 1;
                MemberSwitchPanel.renderActionButtons(this.$state, this.$onClaim, this.$onConfirm, $composer, v0.d_2.a0($force));
                return v6.E_2.a;
            }
            default: {
                v0.o_2 $composer2 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force2 = this.$$changed | 1;
                SignUpScreens.CreateAccountScreen(this.$state, this.$onClaim, this.$onConfirm, $composer2, v0.d_2.a0($force2));
                return v6.E_2.a;
            }
        }
    }
}
