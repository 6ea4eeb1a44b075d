/*
 * Holds a snapshot and a selection callback so that the previous-imports list can be drawn later,
 * when the Compose runtime invokes this two-argument function with a Composer.
 */
package app.finance.screens;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.finance.model.PFSnapshot;
import app.finance.ui4.StatementImportScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
   public final int variant;

   public final PFSnapshot snapshot;

   public final Function1 onSelect;

   public IconLambda(PFSnapshot snapshot, Function1 onSelect, int defaults, int variant) {
      this.variant = variant;
      this.snapshot = snapshot;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int currentVariant = this.variant;
      Composer composer = (Composer)composerArg;
      switch (currentVariant) {
         case 0: {
            int changed = ComposerUtils.changedMask(49);
            StatementImportScreens.renderPreviousImports(this.snapshot, this.onSelect, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            int changed = ComposerUtils.changedMask(49);
            StatementImportScreens.renderPreviousImports(this.snapshot, this.onSelect, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}
