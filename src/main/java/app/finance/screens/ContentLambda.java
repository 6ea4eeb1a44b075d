package app.finance.screens;

import app.compose.runtime.Composer;
import app.compose.text.Text;
import app.finance.model.TransactionKind;
import app.ui.StringResourceIds2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Text content for a TransactionKind, showing its label through formatIntegerString. variant picks
 * a branch, but all three branches render the same text.
 */
public final class ContentLambda implements Function2 {
   public final int variant;

   public final TransactionKind kind;

   public ContentLambda(TransactionKind kind, int variant) {
      this.variant = variant;
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Every branch skips when nothing changed and the composer allows skipping.
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // Only the low two bits count. A changed value of 6 gives 6 & 3 = 2 and may skip,
            // while 3 gives 3 and always renders.
            if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // kind.getLabel() is read at render time, not captured at construction.
               Text.Text$default(
                  StringResourceIds2.formatIntegerString(this.kind.getLabel(), composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
               );
            }
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               Text.Text$default(
                  StringResourceIds2.formatIntegerString(this.kind.getLabel(), composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
               );
            }
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               Text.Text$default(
                  StringResourceIds2.formatIntegerString(this.kind.getLabel(), composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
               );
            }
            return Unit.INSTANCE;
         }
      }
   }
}
