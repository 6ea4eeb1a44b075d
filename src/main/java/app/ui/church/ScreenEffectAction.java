/*
 * Composable content lambda that renders one membership section for the stored view model: kind 0
 * shows the care request list, any other kind shows the invitations section.
 */
package app.ui.church;

import androidx.compose.runtime.Composer;

import app.finance.ui4.HouseholdComposablesKt;
import app.membership.MembershipViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenEffectAction implements Function2 {
    public final int kind;
    public final MembershipViewModel viewModel;

    /**
     * The third int argument becomes kind and picks the section.
     */
    public ScreenEffectAction(MembershipViewModel membershipViewModel, int i, int i2) {
        this.kind = i2;
        this.viewModel = membershipViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) obj;
        // v0.d_2.a0 is applied to 9 on every call, and its result goes in as the last argument of
        // whichever section runs.
        int a0 = v0.d_2.a0(9);
        int i = this.kind;
        MembershipViewModel membershipViewModel = this.viewModel;
        switch (i) {
            case 0:
                CareRequestScreensKt.careRequestList(membershipViewModel, composer, a0);
                return Unit.INSTANCE;
            case 1:
                HouseholdComposablesKt.InvitationsSection(membershipViewModel, composer, a0);
                return Unit.INSTANCE;
            default:
                HouseholdComposablesKt.InvitationsSection(membershipViewModel, composer, a0);
                return Unit.INSTANCE;
        }
    }
}
