/*
 * A two-argument callback that calls MinistryScreens.UnitDetail again with a captured API client,
 * unit detail and editable flag, taking the composer from its first argument. All four switch
 * branches make the identical call, so $switch_field never changes the outcome.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.MinistryUnitDetail;
import com.melvaza.churchos.network.APIClient;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MinistryUnitActionLambda implements Function2 {
   public final int $switch_field;
   public final APIClient apiClient;
   public final MinistryUnitDetail unitDetail;
   /**
    * Passed through unchanged to UnitDetail; this class never reads it itself.
    */
   public final boolean isEditable;
   public final int $changed;

   public MinistryUnitActionLambda(APIClient apiClient, MinistryUnitDetail unitDetail, boolean isEditable, int changedFlags, int switch_field) {
      this.$switch_field = switch_field;
      this.apiClient = apiClient;
      this.unitDetail = unitDetail;
      this.isEditable = isEditable;
      this.$changed = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int switching_field = this.$switch_field;
      v0.o_2 composer = (v0.o_2)composerArg;
      ((Integer)changed).intValue();
      switch (switching_field) {
         case 0: {
            // Bit 0 is set before updateChangedFlags, so stored flags of 0 become 1 and flags of 5
            // stay 5.
            int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            MinistryScreens.UnitDetail(apiClient, unitDetail, isEditable, composer, $dirty);
            return Unit.INSTANCE;
         }
         case 1: {
            int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            MinistryScreens.UnitDetail(apiClient, unitDetail, isEditable, composer, $dirty);
            return Unit.INSTANCE;
         }
         case 2: {
            int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            MinistryScreens.UnitDetail(apiClient, unitDetail, isEditable, composer, $dirty);
            return Unit.INSTANCE;
         }
         default: {
            int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            MinistryScreens.UnitDetail(apiClient, unitDetail, isEditable, composer, $dirty);
            return Unit.INSTANCE;
         }
      }
   }
}
