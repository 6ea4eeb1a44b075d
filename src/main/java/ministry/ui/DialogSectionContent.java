/*
 * Composable content for a dialog's save button: it decides whether saving is allowed, reuses the
 * action read back through composer.M() unless one of its inputs changed, and hands that
 * SavePreferencesTask and the enabled flag to r0.G2_2.k. The flags isSaving and canSave only
 * decide enabled, while the other captured values go into the task.
 */
package ministry.ui;

import androidx.compose.runtime.MutableState;
import app.finance.ui.SavePreferencesTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogSectionContent implements Function2 {
   public final boolean $canSave;
   public final boolean $isSaving;
   public final boolean $requiresText;
   public final J6.c_2 $onSave;
   public final MutableState $stateValue;
   public final MutableState $scopeState;
   public final MutableState $clientState;
   public final MutableState $textState;
   public final MutableState $contextState;

   public DialogSectionContent(boolean isSaving, boolean canSave, boolean requiresText, J6.c_2 onSave, MutableState stateValue, MutableState scopeState, MutableState clientState, MutableState textState, MutableState contextState) {
      this.$isSaving = isSaving;
      this.$canSave = canSave;
      this.$requiresText = requiresText;
      this.$onSave = onSave;
      this.$stateValue = stateValue;
      this.$scopeState = scopeState;
      this.$clientState = clientState;
      this.$textState = textState;
      this.$contextState = contextState;
   }

   @Override
   public final Object invoke(Object content, Object changed) {
      v0.o_2 composer = (v0.o_2)content;
      // The body is skipped in favour of composer.Q() only when the low two bits of changed equal
      // 2 and composer.D() returns true; for example changed 6 gives 2 and may skip, while 7 gives
      // 3 and always builds.
      if ((((Number)changed).intValue() & 3) == 2 && composer.D()) {
         composer.Q();
      } else {
         r0.E_2 colors = p3.r_2.c(composer);
         // Saving is allowed only when no save is in progress and canSave holds, so isSaving true
         // disables the button whatever the text holds.
         boolean enabled = !this.$isSaving && this.$canSave;
         // The text is only checked when saving is otherwise allowed
         if (enabled && this.$requiresText && R6.q_2.I((String)this.$textState.getValue())) {
            enabled = false;
         }

         composer.W(-1601611981);
         // Every value the task captures is checked here, and so is requiresText, so a change to
         // any of them forces a new SavePreferencesTask; isSaving and canSave are left out because
         // the task does not receive them.
         boolean dependenciesChanged = composer.g(this.$onSave) | composer.g(this.$stateValue) | composer.g(this.$scopeState) | composer.g(this.$clientState);
         boolean invalid = dependenciesChanged | composer.h(this.$requiresText);
         MutableState textState = this.$textState;
         dependenciesChanged = invalid | composer.g(textState);
         MutableState contextState = this.$contextState;
         invalid = dependenciesChanged | composer.g(contextState);
         Object remembered = composer.M();
         if (invalid || remembered == v0.l_2.a) {
            SavePreferencesTask saveTask = new SavePreferencesTask(this.$onSave, this.$stateValue, this.$scopeState, this.$clientState, textState, contextState, this.$requiresText);
            composer.g0(saveTask);
            remembered = saveTask;
         }

         Function0 action = (Function0)remembered;
         composer.q(false);
         r0.G2_2.k(action, null, enabled, null, colors, null, FieldDescriptors.descriptor43, composer, 805306368, 490);
      }

      return Unit.INSTANCE;
   }
}
