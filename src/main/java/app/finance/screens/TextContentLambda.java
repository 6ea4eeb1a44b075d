package app.finance.screens;

import app.compose.runtime.Composer;
import app.compose.text.Text;
import app.finance.model.FinanceSnapshot2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows the snapshot's currency code as plain text. variant selects a branch, yet every branch
 * renders identically.
 */
public final class TextContentLambda implements Function2 {
   public final int variant;

   public final FinanceSnapshot2 snapshot;

   public TextContentLambda(FinanceSnapshot2 snapshot, int variant) {
      this.variant = variant;
      this.snapshot = snapshot;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Every branch skips when nothing changed and the composer allows skipping.
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // When changed & 3 equals 2 (for example 10 & 3 = 2) and the composer is skipping, the
            // snapshot is never touched. A null snapshot therefore only throws on a rendering
            // call.
            if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // currencyCode is read at render time, so the shown text follows the field's value
               // at that call, not at construction.
               Text.Text$default(
                  this.snapshot.currencyCode,
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  131070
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
                  this.snapshot.currencyCode,
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  131070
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
                  this.snapshot.currencyCode,
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  131070
               );
            }
            return Unit.INSTANCE;
         }
      }
   }
}
