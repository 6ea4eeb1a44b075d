package app.management.ui;

import app.management2.LeadershipViewModel;

/**
 * classId 0 renders backTopBar, 1 MemberInviteScreen, 2 AnnouncementsScreen and 3
 * GovernanceBoardScreen; any other value renders RenewalOversightScreen.
 */
public final class DispatchLambda2 implements kotlin.jvm.functions.Function2 {
   public final int classId;
   public final LeadershipViewModel viewModel;
   public final kotlin.jvm.functions.Function0 onBack;

   /**
    * The changed argument is not kept. Every branch passes v0.d_2.a0(9) whatever value was given
    * here.
    */
   public DispatchLambda2(LeadershipViewModel viewModel, kotlin.jvm.functions.Function0 onBack, int changed, int classId) {
      super();
      this.classId = classId;
      this.viewModel = viewModel;
      this.onBack = onBack;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changedArg).getClass();
      kotlin.jvm.functions.Function0 callback;
      int updatedFlags;
      switch(this.classId) {
      case 0:
         LeadershipViewModel barModel = this.viewModel;
         callback = this.onBack;
         updatedFlags = v0.d_2.a0(9);
         GovernanceScreens.backTopBar(barModel, callback, composer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      case 1:
         LeadershipViewModel inviteModel = this.viewModel;
         callback = this.onBack;
         updatedFlags = v0.d_2.a0(9);
         ChurchAdminScreens2.MemberInviteScreen(inviteModel, callback, composer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      case 2:
         LeadershipViewModel announcementsModel = this.viewModel;
         callback = this.onBack;
         updatedFlags = v0.d_2.a0(9);
         ChurchAdminScreens2.AnnouncementsScreen(announcementsModel, callback, composer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      case 3:
         LeadershipViewModel boardModel = this.viewModel;
         callback = this.onBack;
         updatedFlags = v0.d_2.a0(9);
         ChurchAdminScreens2.GovernanceBoardScreen(boardModel, callback, composer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      default:
         LeadershipViewModel renewalModel = this.viewModel;
         callback = this.onBack;
         updatedFlags = v0.d_2.a0(9);
         ChurchAdminScreens2.RenewalOversightScreen(renewalModel, callback, composer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
   }
}
