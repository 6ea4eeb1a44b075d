package ministry.ui;

import com.melvaza.churchos.ministry.model.ApAbm;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that shows one text line from a string resource, formatted with the program's
 * year.
 */
public final class ProgramYearHeader implements Function2 {
   public final ApAbm.Program $program;

   public ProgramYearHeader(ApAbm.Program program) {
      this.$program = program;
   }

   @Override
   public final Object invoke(Object content, Object changed) {
      v0.o_2 composer = (v0.o_2)content;
      if ((((Number)changed).intValue() & 3) == 2 && composer.D()) {
         composer.Q();
      } else {
         // The program year is the only format argument passed to the resource.
         r0.k5_2.b(app.finance.ui4.R7_2.c(2131692303, new Object[]{this.$program.getProgramYear()}, composer), null, 0L, 0L, null, null, 0L, null,
               null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
      }

      return Unit.INSTANCE;
   }
}
