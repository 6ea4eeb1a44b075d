package app.finance.screens;

import app.compose.lambdas.ComposableLambda;

/**
 * Static holder for the recurring screen's back navigation, labels, buttons and delete dialog.
 */
public abstract class ColorStyles {
   /**
    * Inline initializers run in declaration order before the static block assigns the rest. This
    * includes SAVE_BUTTON_2 and DELETE_BUTTON_2 further down.
    */
   public static final ComposableLambda BACK_NAVIGATION_CATEGORIES = new ComposableLambda(ScreenTextLambda.backNavigationCategories, false, -2020352209);

   public static final ComposableLambda SKIP_BUTTON = new ComposableLambda(DialogButtonContent.SKIP_BUTTON, false, 438280373);

   public static final ComposableLambda NO_SCHEDULED_STATE;

   public static final ComposableLambda SAVE_BUTTON_2 = new ComposableLambda(DialogButtonContent.SAVE_BUTTON_2, false, -1818785664);

   public static final ComposableLambda CANCEL_BUTTON_6;

   public static final ComposableLambda RECURRING_NAME_LABEL;

   public static final ComposableLambda RECURRING_AMOUNT_LABEL;

   public static final ComposableLambda FIRST_DATE_LABEL;

   public static final ComposableLambda LAST_DATE_LABEL;

   public static final ComposableLambda DELETE_BUTTON;

   public static final ComposableLambda DELETE_BUTTON_2 = new ComposableLambda(DialogButtonContent.DELETE_BUTTON_2, false, 1707424923);

   public static final ComposableLambda CANCEL_BUTTON_5;

   public static final ComposableLambda DELETE_RECURRING_DIALOG;

   static {
      // Each remaining final field is assigned exactly once here. A blank final field without an
      // assignment in this block will not compile.
      NO_SCHEDULED_STATE = new ComposableLambda(ScreenTextLambda.noScheduledState, false, 1514801512);
      CANCEL_BUTTON_6 = new ComposableLambda(DialogButtonContent.CANCEL_BUTTON_6, false, 751573310);
      RECURRING_NAME_LABEL = new ComposableLambda(ScreenTextLambda.recurringNameLabel, false, -1101848984);
      RECURRING_AMOUNT_LABEL = new ComposableLambda(ScreenTextLambda.recurringAmountLabel, false, -295290863);
      FIRST_DATE_LABEL = new ComposableLambda(ScreenTextLambda.firstDateLabel, false, -466130320);
      LAST_DATE_LABEL = new ComposableLambda(ScreenTextLambda.lastDateLabel, false, 1510038932);
      DELETE_BUTTON = new ComposableLambda(DialogButtonContent.DELETE_BUTTON, false, -1573499600);
      CANCEL_BUTTON_5 = new ComposableLambda(DialogButtonContent.CANCEL_BUTTON_5, false, 876771289);
      DELETE_RECURRING_DIALOG = new ComposableLambda(ScreenTextLambda.deleteRecurringDialog, false, -967676044);
   }
}
