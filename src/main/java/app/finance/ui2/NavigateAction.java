/*
 * Acts as a click callback that clears the view model's error and writes a value into one captured
 * state. The value written, and whether it comes before or after the error is cleared, depend on
 * the mode.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;

import app.notifications.SessionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {

   public final SessionViewModel viewModel;

   /**
    * Receives a String, a Boolean or null depending on the mode, so each caller pairs its mode
    * with a state of the matching type.
    */
   public final MutableState targetState;

   public final int mode;

   public NavigateAction(SessionViewModel viewModel, MutableState targetState, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
      this.targetState = targetState;
   }

   @Override
   public Object invoke() {
      Unit result;
      switch(this.mode) {
      case 0:
         this.viewModel.clearError();
         this.targetState.setValue("signup");
         result = Unit.INSTANCE;
         break;
      case 1:
         this.targetState.setValue(Boolean.valueOf(false));
         this.viewModel.clearError();
         result = Unit.INSTANCE;
         break;
      case 2:
         this.targetState.setValue(null);
         this.viewModel.clearError();
         result = Unit.INSTANCE;
         break;
      case 3:
         this.targetState.setValue(null);
         this.viewModel.clearError();
         result = Unit.INSTANCE;
         break;
      // Any mode from 4 up, or below 0, lands here and writes "forgot".
      default:
         this.viewModel.clearError();
         this.targetState.setValue("forgot");
         result = Unit.INSTANCE;
      }

      return result;
   }
}
