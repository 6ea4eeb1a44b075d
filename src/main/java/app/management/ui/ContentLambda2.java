/*
 * Two-argument callback that draws one record screen, using the view model, item id and back
 * callback captured at construction. classId 0 draws GovernanceScreens.RecordDetailScreen; any
 * other value draws GovernanceScreens.RecordActionsScreen with the same three values.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;

public final class ContentLambda2 implements J6.e_2 {
   public final int classId;
   public final LeadershipViewModel viewModel;
   public final String itemId;
   public final J6.a_2 onBack;
   public final int changed;

   public ContentLambda2(LeadershipViewModel viewModel, String itemId, J6.a_2 onBack, int changed, int classId) {
      super();
      this.classId = classId;
      this.viewModel = viewModel;
      this.itemId = itemId;
      this.onBack = onBack;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      v0.o_2 composer = (v0.o_2)composerArg;
      Integer changedFlags = (Integer)changedArg;
      // Both branches dereference changedArg, by intValue or getClass, so a null argument throws
      // NullPointerException before any screen call.
      switch(this.classId) {
      case 0:
         changedFlags.intValue();
         LeadershipViewModel model = this.viewModel;
         String id = this.itemId;
         J6.a_2 callback = this.onBack;
         // Bit 1 is set in the captured changed flags before v0.d_2.a0; for example, changed 2
         // gives 3.
         int updatedFlags = v0.d_2.a0(this.changed | 1);
         GovernanceScreens.RecordDetailScreen(model, id, callback, composer, updatedFlags);
         return v6.E_2.a;
      default:
         changedFlags.getClass();
         LeadershipViewModel otherModel = this.viewModel;
         String otherId = this.itemId;
         J6.a_2 otherCallback = this.onBack;
         int otherFlags = v0.d_2.a0(this.changed | 1);
         GovernanceScreens.RecordActionsScreen(otherModel, otherId, otherCallback, composer, otherFlags);
         return v6.E_2.a;
      }
   }
}
