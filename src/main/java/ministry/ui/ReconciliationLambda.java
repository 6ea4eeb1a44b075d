/*
 * A two-argument callback that calls one of three composables again with captured data and a
 * read-only flag: case 0 calls ReconciliationContent, case 1 BankFundComparison, and any other
 * value ApprovalStepCard.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.DepartmentReconciliationData;
import com.melvaza.churchos.ministry.model.ProposalApprovalStep;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReconciliationLambda implements Function2 {
   public final int $switch_field;
   /**
    * Typed as Object because the branches need different types; data must be a
    * DepartmentReconciliationData for cases 0 and 1 and a ProposalApprovalStep otherwise, or the
    * cast in invoke throws ClassCastException.
    */
   public final Object data;
   public final boolean readOnly;
   public final int $changed;

   public ReconciliationLambda(Object data, boolean readOnly, int changedFlags, int switch_field) {
      this.$switch_field = switch_field;
      this.data = data;
      this.readOnly = readOnly;
      this.$changed = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int switching_field = this.$switch_field;
      v0.o_2 composer = (v0.o_2)composerArg;
      ((Integer)changed).intValue();
      switch (switching_field) {
         case 0: {
            // Bit 0 is forced on before updateChangedFlags, so stored flags of 4 pass as 5.
            int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            DepartmentLedgerUi.ReconciliationContent((DepartmentReconciliationData)data, readOnly, composer, $dirty);
            return Unit.INSTANCE;
         }
         case 1: {
            int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            DepartmentLedgerUi.BankFundComparison((DepartmentReconciliationData)data, readOnly, composer, $dirty);
            return Unit.INSTANCE;
         }
         default: {
            int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            MinistryScreens.ApprovalStepCard((ProposalApprovalStep)data, readOnly, composer, $dirty);
            return Unit.INSTANCE;
         }
      }
   }
}
