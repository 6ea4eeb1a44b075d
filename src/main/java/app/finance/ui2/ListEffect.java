/*
 * Draws one of four composables that each take a text and a list, chosen by a mode fixed at
 * construction. Every branch unboxes the Integer argument without using its value, passes fixed
 * changed flags through updateChangedFlags, and returns Unit. The flags are passed first, ahead of
 * the text, list and Composer.
 */
package app.finance.ui2;

import androidx.compose.runtime.Composer;

import app.finance.screens.ReportsScreenKt;
import app.screens.AppScreens;
import app.ui.AccessPermissionsScreen;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListEffect implements Function2 {

   public final String text;

   public final List items;

   public final int mode;

   /**
    * The changedFlags argument is not kept; every call in invoke uses a constant instead.
    */
   public ListEffect(int changedFlags, int mode, String text, List items) {
      this.mode = mode;
      this.text = text;
      this.items = items;
   }

   /**
    * Always selects mode 2, so invoke calls incomeSpendingChart; changedFlags is dropped here too.
    */
   public ListEffect(List items, String text, int changedFlags) {
      this.mode = 2;
      this.items = items;
      this.text = text;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Unit result;
      switch(this.mode) {
      case 0:
         ((Integer)changed).intValue();
         AccountDeletionComponents.bulletList(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.text, this.items, (Composer)composer);
         result = Unit.INSTANCE;
         break;
      case 1:
         ((Integer)changed).intValue();
         AccessPermissionsScreen.PermissionSummary(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.text, this.items, (Composer)composer);
         result = Unit.INSTANCE;
         break;
      case 2:
         ((Integer)changed).intValue();
         ReportsScreenKt.incomeSpendingChart(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.text, this.items, (Composer)composer);
         result = Unit.INSTANCE;
         break;
      // Modes other than 0, 1 and 2 land here, and only this branch passes 55 rather than 1.
      default:
         ((Integer)changed).intValue();
         AppScreens.InfoSection(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55), this.text, this.items, (Composer)composer);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
