/*
 * Composable content that passes the captured action and FieldDescriptors.descriptor44 to
 * r0.G2_2.k, with false where DialogSectionContent passes its enabled flag; its skip check on
 * changed matches the other content classes.
 */
package ministry.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmptyStateContent implements Function2 {
   public final Function0 $action;

   public EmptyStateContent(Function0 action) {
      this.$action = action;
   }

   @Override
   public final Object invoke(Object content, Object changed) {
      v0.o_2 composer = (v0.o_2)content;
      if ((((Number)changed).intValue() & 3) == 2 && composer.D()) {
         composer.Q();
      } else {
         D0.e_2 buttonContent = FieldDescriptors.descriptor44;
         r0.G2_2.k(this.$action, null, false, null, null, null, buttonContent, composer, 805306368, 510);
      }

      return Unit.INSTANCE;
   }
}
