/*
 * Draws either the auth content or the feed screen for a SessionViewModel, chosen by a mode fixed
 * at construction. The Integer argument is unboxed once, before the switch. Every branch hands the
 * stored flags, with the lowest bit set, to updateChangedFlags.
 */
package app.finance.ui2;

import androidx.compose.runtime.Composer;

import app.finance.ui4.FeedComposablesKt;
import app.notifications.SessionViewModel;
import app.ui.AuthScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamEffect implements Function2 {

   public final SessionViewModel viewModel;

   /**
    * Every branch ORs in 1 before passing these on, so 0 becomes 1 and 3 stays 3.
    */
   public final int changedFlags;

   /**
    * Only two targets exist: modes 0 to 3 reach AuthContent, and every other value, negatives
    * included, reaches showFeedScreen.
    */
   public final int mode;

   public ParamEffect(SessionViewModel viewModel, int changedFlags, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
      this.changedFlags = changedFlags;
   }

   /**
    * Unboxing a null Integer throws NullPointerException here, before any branch runs, whatever
    * the mode.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      Unit result;
      switch(this.mode) {
      // Modes 0 through 3 make identical calls, so they render the same content.
      case 0:
         AuthScreens.AuthContent(this.viewModel, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         result = Unit.INSTANCE;
         break;
      case 1:
         AuthScreens.AuthContent(this.viewModel, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         result = Unit.INSTANCE;
         break;
      case 2:
         AuthScreens.AuthContent(this.viewModel, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         result = Unit.INSTANCE;
         break;
      case 3:
         AuthScreens.AuthContent(this.viewModel, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         result = Unit.INSTANCE;
         break;
      // Modes 4, 5, 6 and the default also make identical calls to one another.
      case 4:
         FeedComposablesKt.showFeedScreen(this.viewModel, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         result = Unit.INSTANCE;
         break;
      case 5:
         FeedComposablesKt.showFeedScreen(this.viewModel, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         result = Unit.INSTANCE;
         break;
      case 6:
         FeedComposablesKt.showFeedScreen(this.viewModel, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         result = Unit.INSTANCE;
         break;
      default:
         FeedComposablesKt.showFeedScreen(this.viewModel, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         result = Unit.INSTANCE;
      }

      return result;
   }
}
