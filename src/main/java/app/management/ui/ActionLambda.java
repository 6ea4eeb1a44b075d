package app.management.ui;

import app.management2.LeadershipViewModel;

/**
 * classId 0 renders renderMinutesForm; any other value renders MemberFormScreen. Both get the
 * stored view model and callback.
 */
public final class ActionLambda implements kotlin.jvm.functions.Function2 {
   public final int classId;
   public final LeadershipViewModel viewModel;
   public final kotlin.jvm.functions.Function0 onBack;
   public final int changed;

   public ActionLambda(LeadershipViewModel viewModel, kotlin.jvm.functions.Function0 onBack, int changed, int classId) {
      super();
      this.classId = classId;
      this.viewModel = viewModel;
      this.onBack = onBack;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changedArg).intValue();
      switch(this.classId) {
      case 0:
         LeadershipViewModel model = this.viewModel;
         kotlin.jvm.functions.Function0 callback = this.onBack;
         // Bit 0 of changed is set before it goes through v0.d_2.a0.
         int updatedFlags = v0.d_2.a0(this.changed | 1);
         GovernanceScreens.renderMinutesForm(model, callback, composer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      default:
         LeadershipViewModel formModel = this.viewModel;
         kotlin.jvm.functions.Function0 formCallback = this.onBack;
         int formFlags = v0.d_2.a0(this.changed | 1);
         ChurchAdminScreens2.MemberFormScreen(formModel, formCallback, composer, formFlags);
         return kotlin.Unit.INSTANCE;
      }
   }
}
