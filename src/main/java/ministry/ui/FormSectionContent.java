/*
 * Composable content for a form's submit button: it reuses the action read back through
 * composer.M() unless a key input changed, and hands that FormSubmitAction, an enabled flag and
 * colors to r0.G2_2.k. The action receives five non-state inputs plus thirteen MutableState
 * holders, but only the five non-state inputs decide when it is rebuilt.
 */
package ministry.ui;

import androidx.compose.runtime.MutableState;
import app.finance.ui2.FormSubmitAction;
import app.ministry.MinistryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormSectionContent implements Function2 {
   public final MinistryViewModel $viewModel;
   public final String $name;
   public final String $positionId;
   public final String $stepKind;
   public final Function0 $onSubmit;
   public final MutableState $enabledState;
   public final MutableState $nameState;
   public final MutableState $thresholdState;
   public final MutableState $voterSetState;
   public final MutableState $requiredApprovalsState;
   public final MutableState $voterPoolState;
   public final MutableState $primaryState;
   public final MutableState $scopeState;
   public final MutableState $payeeState;
   public final MutableState $budgetCodeState;
   public final MutableState $optionsState;
   public final MutableState $viewModelState;
   public final MutableState $accountIdState;
   public final MutableState $clientState;

   public FormSectionContent(String name, String positionId, MinistryViewModel viewModel, String stepKind, Function0 onSubmit, MutableState enabledState, MutableState nameState, MutableState thresholdState, MutableState voterSetState, MutableState requiredApprovalsState, MutableState voterPoolState, MutableState primaryState, MutableState scopeState, MutableState payeeState, MutableState budgetCodeState, MutableState optionsState, MutableState viewModelState, MutableState accountIdState, MutableState clientState) {
      this.$name = name;
      this.$positionId = positionId;
      this.$viewModel = viewModel;
      this.$stepKind = stepKind;
      this.$onSubmit = onSubmit;
      this.$enabledState = enabledState;
      this.$nameState = nameState;
      this.$thresholdState = thresholdState;
      this.$voterSetState = voterSetState;
      this.$requiredApprovalsState = requiredApprovalsState;
      this.$voterPoolState = voterPoolState;
      this.$primaryState = primaryState;
      this.$scopeState = scopeState;
      this.$payeeState = payeeState;
      this.$budgetCodeState = budgetCodeState;
      this.$optionsState = optionsState;
      this.$viewModelState = viewModelState;
      this.$accountIdState = accountIdState;
      this.$clientState = clientState;
   }

   @Override
   public final Object invoke(Object content, Object changed) {
      v0.o_2 composer = (v0.o_2)content;
      // As in the other content classes, composer.Q() replaces the body only when changed has 2 in
      // its low two bits and composer.D() returns true.
      if ((((Number)changed).intValue() & 3) == 2 && composer.D()) {
         composer.Q();
      } else {
         r0.E_2 colors = p3.r_2.c(composer);
         // The button is enabled when $enabledState holds false, so a stored true turns it off;
         // the state must hold a Boolean, since a null value fails on unboxing.
         boolean enabled = !(Boolean)this.$enabledState.getValue();
         composer.W(-1695771047);
         // Only these five inputs are checked; a new MutableState passed in while the five stay
         // the same keeps the earlier FormSubmitAction and the state objects it captured.
         boolean dependenciesChanged = composer.g(this.$name) | composer.g(this.$positionId) | composer.i(this.$viewModel) | composer.g(this.$stepKind) | composer.g(this.$onSubmit);
         Object remembered = composer.M();
         // A new action is built when a checked input changed or when composer.M() returns
         // v0.l_2.a, and it is handed to composer.g0 before use.
         if (dependenciesChanged || remembered == v0.l_2.a) {
            FormSubmitAction submitAction = new FormSubmitAction(this.$name, this.$positionId, this.$viewModel, this.$stepKind, this.$nameState, this.$thresholdState, this.$voterSetState, this.$requiredApprovalsState, this.$voterPoolState, this.$primaryState, this.$scopeState, this.$payeeState, this.$budgetCodeState, this.$optionsState, this.$viewModelState, this.$accountIdState, this.$clientState, this.$onSubmit);
            composer.g0(submitAction);
            remembered = submitAction;
         }

         Function0 action = (Function0)remembered;
         composer.q(false);
         r0.G2_2.k(action, null, enabled, null, colors, null, DialogComposables.cachedDialog2, composer, 805306368, 490);
      }

      return Unit.INSTANCE;
   }
}
