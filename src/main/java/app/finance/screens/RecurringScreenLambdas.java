/*
 * Collects reusable composable content for the recurring-payments screen and its dialogs: back
 * navigation, field labels, an empty state, and save, cancel and delete buttons. Each constant
 * wraps a block from ScreenTextLambda or DialogButtonContent in a ComposableLambdaImpl with its
 * own integer key and tracking off. All are built once when the class is initialized. As static
 * finals, they are shared by every caller.
 */
package app.finance.screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Declared abstract and holding only static fields, so it is used through its constants and never
 * instantiated.
 */
public abstract class RecurringScreenLambdas {
   /**
    * The first argument is the group key the Compose runtime uses for this lambda, and each key in
    * this class differs from the others. A new entry should likewise get its own key.
    */
   public static final ComposableLambdaImpl BACK_NAVIGATION_CATEGORIES = new ComposableLambdaImpl(-2020352209, false, ScreenTextLambda.backNavigationCategories);

   public static final ComposableLambdaImpl SKIP_BUTTON = new ComposableLambdaImpl(438280373, false, DialogButtonContent.SKIP_BUTTON);

   public static final ComposableLambdaImpl NO_SCHEDULED_STATE;

   public static final ComposableLambdaImpl SAVE_BUTTON_2 = new ComposableLambdaImpl(-1818785664, false, DialogButtonContent.SAVE_BUTTON_2);

   public static final ComposableLambdaImpl CANCEL_BUTTON_6;

   public static final ComposableLambdaImpl RECURRING_NAME_LABEL;

   public static final ComposableLambdaImpl RECURRING_AMOUNT_LABEL;

   public static final ComposableLambdaImpl FIRST_DATE_LABEL;

   public static final ComposableLambdaImpl LAST_DATE_LABEL;

   public static final ComposableLambdaImpl DELETE_BUTTON;

   public static final ComposableLambdaImpl DELETE_BUTTON_2 = new ComposableLambdaImpl(1707424923, false, DialogButtonContent.DELETE_BUTTON_2);

   public static final ComposableLambdaImpl CANCEL_BUTTON_5;

   public static final ComposableLambdaImpl DELETE_RECURRING_DIALOG;

   static {
      // Static initializers run in textual order, so the inline fields above are already set when
      // this block starts. None of these assignments reads another field, so their order here does
      // not change any value.
      NO_SCHEDULED_STATE = new ComposableLambdaImpl(1514801512, false, ScreenTextLambda.noScheduledState);
      CANCEL_BUTTON_6 = new ComposableLambdaImpl(751573310, false, DialogButtonContent.CANCEL_BUTTON_6);
      RECURRING_NAME_LABEL = new ComposableLambdaImpl(-1101848984, false, ScreenTextLambda.recurringNameLabel);
      RECURRING_AMOUNT_LABEL = new ComposableLambdaImpl(-295290863, false, ScreenTextLambda.recurringAmountLabel);
      FIRST_DATE_LABEL = new ComposableLambdaImpl(-466130320, false, ScreenTextLambda.firstDateLabel);
      LAST_DATE_LABEL = new ComposableLambdaImpl(1510038932, false, ScreenTextLambda.lastDateLabel);
      DELETE_BUTTON = new ComposableLambdaImpl(-1573499600, false, DialogButtonContent.DELETE_BUTTON);
      CANCEL_BUTTON_5 = new ComposableLambdaImpl(876771289, false, DialogButtonContent.CANCEL_BUTTON_5);
      DELETE_RECURRING_DIALOG = new ComposableLambdaImpl(-967676044, false, ScreenTextLambda.deleteRecurringDialog);
   }
}
