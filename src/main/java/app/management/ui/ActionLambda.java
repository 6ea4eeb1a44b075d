/*
 * Two-argument callback that draws one of two leadership forms, using the view model and back
 * callback captured at construction. classId picks the screen: 0 draws
 * GovernanceScreens.renderMinutesForm, and any other value draws
 * ChurchAdminScreens2.MemberFormScreen with the same values.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;

public final class ActionLambda implements J6.e_2 {
   public final int classId;
   public final LeadershipViewModel viewModel;
   public final J6.a_2 onBack;
   public final int changed;

   public ActionLambda(LeadershipViewModel viewModel, J6.a_2 onBack, int changed, int classId) {
      super();
      this.classId = classId;
      this.viewModel = viewModel;
      this.onBack = onBack;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      v0.o_2 composer = (v0.o_2)composerArg;
      ((Integer)changedArg).intValue();
      switch(this.classId) {
      case 0:
         LeadershipViewModel model = this.viewModel;
         J6.a_2 callback = this.onBack;
         // The captured changed flags get bit 1 set before v0.d_2.a0: changed 4 becomes 5, while 5
         // stays 5.
         int updatedFlags = v0.d_2.a0(this.changed | 1);
         GovernanceScreens.renderMinutesForm(model, callback, composer, updatedFlags);
         return v6.E_2.a;
      default:
         LeadershipViewModel formModel = this.viewModel;
         J6.a_2 formCallback = this.onBack;
         int formFlags = v0.d_2.a0(this.changed | 1);
         ChurchAdminScreens2.MemberFormScreen(formModel, formCallback, composer, formFlags);
         return v6.E_2.a;
      }
   }
}
