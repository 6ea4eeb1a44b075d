/*
 * Acts as a one-argument callback that takes an Integer, writes it into one of the first five
 * slots of a copy of a StatementColumns value, and passes that copy to the onChange callback. The
 * int fixed at construction picks the slot, and any value outside 0 to 3 chooses the fifth. The
 * held columns reference is never replaced, so two calls on one instance do not build on each
 * other.
 */
package app.finance.screens;

import app.finance.model.StatementColumns;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateIntUpdater implements Function1 {
   public final int caseIndex;
   public final Function1 onChange;
   public final StatementColumns columns;

   public StateIntUpdater(final Function1 onChange, final StatementColumns columns, final int caseIndex) {
      this.caseIndex = caseIndex;
      this.onChange = onChange;
      this.columns = columns;
   }

   // Each case replaces one column index; the mask marks the fields copied unchanged.
   @Override
   public final Object invoke(final Object value) {
      switch (this.caseIndex) {
         case 0: {
            // A null value passes the cast and becomes the new index; a non-Integer throws
            // ClassCastException before onChange runs.
            Integer index = (Integer)value;
            // Mask 62 is binary 111110: bit 0 is clear, so only the first slot takes index while
            // bits 1 to 5 keep the old values; each later case clears the next bit instead (61,
            // 59, 55, 47).
            StatementColumns updated = StatementColumns.copy$default(this.columns, index, null, null, null, null, 62);
            this.onChange.invoke(updated);
            return Unit.INSTANCE;
         }
         case 1: {
            Integer index = (Integer)value;
            StatementColumns updated = StatementColumns.copy$default(this.columns, null, index, null, null, null, 61);
            this.onChange.invoke(updated);
            return Unit.INSTANCE;
         }
         case 2: {
            Integer index = (Integer)value;
            StatementColumns updated = StatementColumns.copy$default(this.columns, null, null, index, null, null, 59);
            this.onChange.invoke(updated);
            return Unit.INSTANCE;
         }
         case 3: {
            Integer index = (Integer)value;
            StatementColumns updated = StatementColumns.copy$default(this.columns, null, null, null, index, null, 55);
            this.onChange.invoke(updated);
            return Unit.INSTANCE;
         }
         default: {
            Integer index = (Integer)value;
            StatementColumns updated = StatementColumns.copy$default(this.columns, null, null, null, null, index, 47);
            this.onChange.invoke(updated);
            return Unit.INSTANCE;
         }
      }
   }
}
