/*
 * Draws one of nine screen composables across eleven branches, chosen by a mode fixed at
 * construction. A SessionViewModel and a no-argument callback captured at construction are
 * forwarded to the chosen screen. When invoked with a Composer and a boxed Integer, it passes the
 * stored changed flags, with the lowest bit set, through the Compose runtime's updateChangedFlags,
 * then returns Unit. The Integer argument is unboxed, but its value is not used.
 */
package app.finance.ui2;

import androidx.compose.runtime.Composer;

import app.notifications.SessionViewModel;
import app.ui.AuthScreenKt;
import app.ui.AuthScreens;
import app.ui.DateOfBirthScreen;
import app.ui.LanguageSettingsScreen;
import app.finance.ui4.BibleScreensKt;
import app.finance.ui4.BibleStudyScreens;
import app.finance.ui4.OutreachScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchCase implements Function2 {

   /**
    * Passed unchanged as the first argument to every target screen.
    */
   public final SessionViewModel viewModel;

   /**
    * Handed to the target screen as its callback; this class never calls it itself.
    */
   public final Function0 onAction;

   /**
    * Every branch ORs in 1 before handing these on, so a stored 6 becomes 7 while a stored 7 stays
    * 7.
    */
   public final int changedFlags;

   /**
    * Values 0 to 9 select explicit cases; any other value, negative ones included, falls to the
    * reach screen.
    */
   public final int mode;

   /**
    * Keeps the four values as given with no checks, so a null view model or callback reaches the
    * screen as is.
    */
   public DispatchCase(SessionViewModel viewModel, Function0 onAction, int changedFlags, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
      this.onAction = onAction;
      this.changedFlags = changedFlags;
   }

   /**
    * Sets the same four fields from a different argument order; the trailing boolean is not stored
    * and has no effect.
    */
   public DispatchCase(int changedFlags, int mode, Function0 onAction, SessionViewModel viewModel, boolean unused) {
      this.mode = mode;
      this.viewModel = viewModel;
      this.onAction = onAction;
      this.changedFlags = changedFlags;
   }

   /**
    * Unboxing a null Integer throws NullPointerException inside the chosen branch, and a
    * non-Integer argument throws ClassCastException there, before any screen is drawn.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      Unit result;
      switch(this.mode) {
      case 0:
         ((Integer)changed).intValue();
         AccountDeletionComponents.AccountDeletionScreen(
            this.viewModel,
            this.onAction,
            (Composer)composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
         );
         result = Unit.INSTANCE;
         break;
      case 1:
         ((Integer)changed).intValue();
         AccountDeletionComponents.DeletionRequestsScreen(
            this.viewModel,
            this.onAction,
            (Composer)composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
         );
         result = Unit.INSTANCE;
         break;
      case 2:
         ((Integer)changed).intValue();
         DateOfBirthScreen.DateOfBirthContent(
            this.viewModel,
            this.onAction,
            (Composer)composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
         );
         result = Unit.INSTANCE;
         break;
      case 3:
         ((Integer)changed).intValue();
         LanguageSettingsScreen.languageSettings(
            this.viewModel,
            this.onAction,
            (Composer)composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
         );
         result = Unit.INSTANCE;
         break;
      case 4:
         ((Integer)changed).intValue();
         AuthScreens.AuthScaffold(
            this.viewModel,
            this.onAction,
            (Composer)composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
         );
         result = Unit.INSTANCE;
         break;
      case 5:
         ((Integer)changed).intValue();
         AuthScreenKt.AuthScreen(
            this.viewModel,
            this.onAction,
            (Composer)composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
         );
         result = Unit.INSTANCE;
         break;
      case 6:
         ((Integer)changed).intValue();
         BibleScreensKt.showMainScreen(
            this.viewModel,
            this.onAction,
            (Composer)composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
         );
         result = Unit.INSTANCE;
         break;
      // Modes 7, 8 and 9 all call SolutionScreen with identical arguments, so they render the same
      // thing.
      case 7:
         ((Integer)changed).intValue();
         BibleStudyScreens.SolutionScreen(
            this.viewModel,
            this.onAction,
            (Composer)composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
         );
         result = Unit.INSTANCE;
         break;
      case 8:
         ((Integer)changed).intValue();
         BibleStudyScreens.SolutionScreen(
            this.viewModel,
            this.onAction,
            (Composer)composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
         );
         result = Unit.INSTANCE;
         break;
      case 9:
         ((Integer)changed).intValue();
         BibleStudyScreens.SolutionScreen(
            this.viewModel,
            this.onAction,
            (Composer)composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
         );
         result = Unit.INSTANCE;
         break;
      // Any mode outside 0 to 9 lands here, for example 10 or -1.
      default:
         ((Integer)changed).intValue();
         OutreachScreenKt.showReachScreen(
            this.viewModel,
            this.onAction,
            (Composer)composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
         );
         result = Unit.INSTANCE;
      }

      // Unit is returned on every normal path; a screen that throws leaves this method by
      // exception instead.
      return result;
   }
}
