/*
 * Click action that records a decision on one join request through
 * DecideJoinRequestKt.decideJoinRequest, using the captured view model and the row's id. classId 0
 * sends the status "rejected"; any other value sends "approved".
 */
package app.management.ui;

import app.management2.LeadershipViewModel;
import com.melvaza.churchos.management.model.JoinRequestRow;

public final class JoinRequestDecision implements kotlin.jvm.functions.Function0<kotlin.Unit> {
   public final int classId;
   public final LeadershipViewModel viewModel;
   public final JoinRequestRow row;

   public JoinRequestDecision(LeadershipViewModel viewModel, JoinRequestRow row, int classId) {
      super();
      this.classId = classId;
      this.viewModel = viewModel;
      this.row = row;
   }

   @Override
   public final kotlin.Unit invoke() {
      // Each invoke makes one decideJoinRequest call, so clicking twice sends the same id and
      // status twice.
      switch(this.classId) {
      case 0:
         String rejectedId = this.row.getId();
         LeadershipViewModel rejectModel = this.viewModel;
         // The row id is read at click time; the outcome shows in the reloaded list, so the callback does nothing.
         app.management2.DecideJoinRequestKt.decideJoinRequest(rejectModel, rejectedId, "rejected", result -> kotlin.Unit.INSTANCE);
         return kotlin.Unit.INSTANCE;
      default:
         // The approve path reads the id and passes a no-op callback the same way as the reject
         // path; only the status string differs.
         String approvedId = this.row.getId();
         LeadershipViewModel approveModel = this.viewModel;
         app.management2.DecideJoinRequestKt.decideJoinRequest(approveModel, approvedId, "approved", result -> kotlin.Unit.INSTANCE);
         return kotlin.Unit.INSTANCE;
      }
   }
}
