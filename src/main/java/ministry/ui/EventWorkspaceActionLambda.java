/*
 * A two-argument callback that calls MinistryScreens.EvaluationSummary again with a captured
 * response, event id and view model, taking the composer from its first argument. Both switch
 * branches make the identical call, so $switch_field never changes the outcome.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.EventWorkspaceResponse;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ministry.MinistryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventWorkspaceActionLambda implements Function2 {
   public final int $switch_field;
   public final EventWorkspaceResponse response;
   public final String eventId;
   public final MinistryViewModel viewModel;
   public final int $changed;

   public EventWorkspaceActionLambda(EventWorkspaceResponse response, String eventId, MinistryViewModel viewModel, int changedFlags, int switch_field) {
      this.$switch_field = switch_field;
      this.response = response;
      this.eventId = eventId;
      this.viewModel = viewModel;
      this.$changed = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int switching_field = this.$switch_field;
      v0.o_2 composer = (v0.o_2)composerArg;
      ((Integer)changed).intValue();
      switch (switching_field) {
         case 0: {
            // Bit 0 is forced on before updateChangedFlags, so a stored $changed of 6 goes in as
            // 7.
            int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            MinistryScreens.EvaluationSummary(response, eventId, viewModel, composer, $dirty);
            return Unit.INSTANCE;
         }
         default: {
            int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            MinistryScreens.EvaluationSummary(response, eventId, viewModel, composer, $dirty);
            return Unit.INSTANCE;
         }
      }
   }
}
