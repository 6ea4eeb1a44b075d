package app.management.ui;

import app.finance.ui3.ItemKeySelector;
import app.management2.LeadershipViewModel;
import com.melvaza.churchos.management.model.JoinRequestRow;

/**
 * Click action for one join request row. classId 0 submits "rejected"; any other value submits
 * "approved".
 */
public final class JoinRequestDecision implements J6.a_2 {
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
   public final Object invoke() {
      switch(this.classId) {
      case 0:
         String rejectedId = this.row.getId();
         LeadershipViewModel rejectModel = this.viewModel;
         // The row id is read at click time, and each call builds a fresh ItemKeySelector(7).
         rejectModel.submitRequest(rejectedId, "rejected", new ItemKeySelector(7));
         return v6.E_2.a;
      default:
         String approvedId = this.row.getId();
         LeadershipViewModel approveModel = this.viewModel;
         approveModel.submitRequest(approvedId, "approved", new ItemKeySelector(7));
         return v6.E_2.a;
      }
   }
}
