/*
 * Two-argument callback that draws one of five leadership screens, using the view model and back
 * callback captured at construction. classId selects the screen: 0 the
 * GovernanceScreens.backTopBar bar, 1 the member invite screen, 2 announcements, 3 the governance
 * board, and any other value the renewal oversight screen. The last four come from
 * ChurchAdminScreens2.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;

public final class DispatchLambda2 implements J6.e_2 {
   public final int classId;
   public final LeadershipViewModel viewModel;
   public final J6.a_2 onBack;

   public DispatchLambda2(LeadershipViewModel viewModel, J6.a_2 onBack, int changed, int classId) {
      super();
      this.classId = classId;
      this.viewModel = viewModel;
      this.onBack = onBack;
   }

   /**
    * composerArg must be a v0.o_2, and changedArg is cast and dereferenced. A wrong type or a null
    * therefore throws before any screen is drawn.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      v0.o_2 composer = (v0.o_2)composerArg;
      ((Integer)changedArg).getClass();
      J6.a_2 callback;
      int updatedFlags;
      switch(this.classId) {
      case 0:
         LeadershipViewModel barModel = this.viewModel;
         callback = this.onBack;
         // Every branch passes v0.d_2.a0(9), a fixed value, so the screens get the same flags
         // whatever changed or changedArg held.
         updatedFlags = v0.d_2.a0(9);
         GovernanceScreens.backTopBar(barModel, callback, composer, updatedFlags);
         return v6.E_2.a;
      case 1:
         LeadershipViewModel inviteModel = this.viewModel;
         callback = this.onBack;
         updatedFlags = v0.d_2.a0(9);
         ChurchAdminScreens2.MemberInviteScreen(inviteModel, callback, composer, updatedFlags);
         return v6.E_2.a;
      case 2:
         LeadershipViewModel announcementsModel = this.viewModel;
         callback = this.onBack;
         updatedFlags = v0.d_2.a0(9);
         ChurchAdminScreens2.AnnouncementsScreen(announcementsModel, callback, composer, updatedFlags);
         return v6.E_2.a;
      case 3:
         LeadershipViewModel boardModel = this.viewModel;
         callback = this.onBack;
         updatedFlags = v0.d_2.a0(9);
         ChurchAdminScreens2.GovernanceBoardScreen(boardModel, callback, composer, updatedFlags);
         return v6.E_2.a;
      default:
         LeadershipViewModel renewalModel = this.viewModel;
         callback = this.onBack;
         updatedFlags = v0.d_2.a0(9);
         ChurchAdminScreens2.RenewalOversightScreen(renewalModel, callback, composer, updatedFlags);
         return v6.E_2.a;
      }
   }
}
