/*
 * Defines shared composable content for budget editing: back navigation, a percent-of-income label
 * and percent sign, an empty state, a monthly limit label, save, cancel and delete buttons, and a
 * delete-budget dialog. Each entry is a ComposableLambdaImpl built once when the class loads, from
 * a ScreenTextLambda or DialogButtonContent block, with its own key and tracking off.
 */
package app.finance.screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Abstract and holding only static fields, so it is reached through its constants and never
 * instantiated.
 */
public abstract class SpacingStyles {
   /**
    * The first argument is the Compose group key. The false second argument leaves the lambda
    * untracked, and the third argument is the content block it runs.
    */
   public static final ComposableLambdaImpl BACK_NAVIGATION_RECURRING = new ComposableLambdaImpl(1403348399, false, ScreenTextLambda.backNavigationRecurring);

   public static final ComposableLambdaImpl PERCENT_INCOME_LABEL = new ComposableLambdaImpl(246583687, false, ScreenTextLambda.percentIncomeLabel);

   public static final ComposableLambdaImpl PERCENT_SIGN;

   public static final ComposableLambdaImpl SAVE_BUTTON_3;

   public static final ComposableLambdaImpl NO_BUDGETS_STATE;

   public static final ComposableLambdaImpl SAVE_BUTTON_4;

   public static final ComposableLambdaImpl CANCEL_BUTTON_8;

   public static final ComposableLambdaImpl MONTHLY_LIMIT_LABEL;

   public static final ComposableLambdaImpl DELETE_BUDGET_BUTTON_2;

   public static final ComposableLambdaImpl DELETE_BUDGET_BUTTON;

   public static final ComposableLambdaImpl CANCEL_BUTTON_7;

   public static final ComposableLambdaImpl DELETE_BUDGET_DIALOG;

   static {
      // This block runs after the two inline initializers above. It only builds new wrappers, so
      // the order of its statements does not affect any value.
      PERCENT_SIGN = new ComposableLambdaImpl(-519524776, false, ScreenTextLambda.percentSign);
      SAVE_BUTTON_3 = new ComposableLambdaImpl(667363459, false, DialogButtonContent.SAVE_BUTTON_3);
      NO_BUDGETS_STATE = new ComposableLambdaImpl(370962047, false, ScreenTextLambda.noBudgetsState);
      SAVE_BUTTON_4 = new ComposableLambdaImpl(-866554946, false, DialogButtonContent.SAVE_BUTTON_4);
      CANCEL_BUTTON_8 = new ComposableLambdaImpl(1703804028, false, DialogButtonContent.CANCEL_BUTTON_8);
      MONTHLY_LIMIT_LABEL = new ComposableLambdaImpl(-149618266, false, ScreenTextLambda.monthlyLimitLabel);
      // DELETE_BUDGET_BUTTON_2 is created before DELETE_BUDGET_BUTTON, so the numeric suffix does
      // not follow creation order.
      DELETE_BUDGET_BUTTON_2 = new ComposableLambdaImpl(-279589968, false, DialogButtonContent.DELETE_BUDGET_BUTTON_2);
      DELETE_BUDGET_BUTTON = new ComposableLambdaImpl(-1635311655, false, DialogButtonContent.DELETE_BUDGET_BUTTON);
      CANCEL_BUTTON_7 = new ComposableLambdaImpl(1829002007, false, DialogButtonContent.CANCEL_BUTTON_7);
      DELETE_BUDGET_DIALOG = new ComposableLambdaImpl(-15445326, false, ScreenTextLambda.deleteBudgetDialog);
   }
}
