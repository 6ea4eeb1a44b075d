/*
 * Binds a membership view model and one household invitation into a no-argument callback that
 * sends the user's answer for that invitation.
 */
package app.ui.church;

import com.melvaza.churchos.membership.model.MyHouseholdInvitation;

import app.membership.MembershipViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler for a household invitation. Kind 0 sends "accept"; every other kind sends
 * "decline". Both pass the invitation id to respondToInvitation.
 */
public final class InvitationResponseAction implements Function0 {
    public final int kind;
    public final MembershipViewModel viewModel;
    /**
     * The invitation is held by reference and its id is read at click time, not when the action is
     * built.
     */
    public final MyHouseholdInvitation invitation;

    public InvitationResponseAction(MembershipViewModel membershipViewModel, MyHouseholdInvitation myHouseholdInvitation, int kind) {
        this.kind = kind;
        this.viewModel = membershipViewModel;
        this.invitation = myHouseholdInvitation;
    }

    @Override
    public final Object invoke() {
        // Returning Unit lets the object stand where a Kotlin no-argument Unit lambda is expected.
        Unit unit = Unit.INSTANCE;
        MembershipViewModel membershipViewModel = this.viewModel;
        MyHouseholdInvitation myHouseholdInvitation = this.invitation;
        switch (this.kind) {
            case 0:
                // Both branches pass null as the third argument, so the answer word and the
                // invitation id are the only inputs that change.
                membershipViewModel.respondToInvitation(myHouseholdInvitation.getId(), "accept", null);
                return unit;
            default:
                membershipViewModel.respondToInvitation(myHouseholdInvitation.getId(), "decline", null);
                return unit;
        }
    }
}
