package app.finance.screens;

import app.compose.lambdas.ComposableLambda;

/**
 * Static holder for the recurring and budget screens' labels, buttons and dialog content.
 */
public abstract class SpacingStyles {
   /**
    * These two inline initializers run before the static block, in declaration order.
    */
   public static final ComposableLambda BACK_NAVIGATION_RECURRING = new ComposableLambda(ScreenTextLambda.backNavigationRecurring, false, 1403348399);

   public static final ComposableLambda PERCENT_INCOME_LABEL = new ComposableLambda(ScreenTextLambda.percentIncomeLabel, false, 246583687);

   public static final ComposableLambda PERCENT_SIGN;

   public static final ComposableLambda SAVE_BUTTON_3;

   public static final ComposableLambda NO_BUDGETS_STATE;

   public static final ComposableLambda SAVE_BUTTON_4;

   public static final ComposableLambda CANCEL_BUTTON_8;

   public static final ComposableLambda MONTHLY_LIMIT_LABEL;

   public static final ComposableLambda DELETE_BUDGET_BUTTON_2;

   public static final ComposableLambda DELETE_BUDGET_BUTTON;

   public static final ComposableLambda CANCEL_BUTTON_7;

   public static final ComposableLambda DELETE_BUDGET_DIALOG;

   static {
      // The numeric suffixes do not track order here. SAVE_BUTTON_3 precedes CANCEL_BUTTON_8, and
      // DELETE_BUDGET_BUTTON_2 precedes DELETE_BUDGET_BUTTON. Refer to fields by name, never by
      // position.
      PERCENT_SIGN = new ComposableLambda(ScreenTextLambda.percentSign, false, -519524776);
      SAVE_BUTTON_3 = new ComposableLambda(DialogButtonContent.SAVE_BUTTON_3, false, 667363459);
      NO_BUDGETS_STATE = new ComposableLambda(ScreenTextLambda.noBudgetsState, false, 370962047);
      SAVE_BUTTON_4 = new ComposableLambda(DialogButtonContent.SAVE_BUTTON_4, false, -866554946);
      CANCEL_BUTTON_8 = new ComposableLambda(DialogButtonContent.CANCEL_BUTTON_8, false, 1703804028);
      MONTHLY_LIMIT_LABEL = new ComposableLambda(ScreenTextLambda.monthlyLimitLabel, false, -149618266);
      DELETE_BUDGET_BUTTON_2 = new ComposableLambda(DialogButtonContent.DELETE_BUDGET_BUTTON_2, false, -279589968);
      DELETE_BUDGET_BUTTON = new ComposableLambda(DialogButtonContent.DELETE_BUDGET_BUTTON, false, -1635311655);
      CANCEL_BUTTON_7 = new ComposableLambda(DialogButtonContent.CANCEL_BUTTON_7, false, 1829002007);
      DELETE_BUDGET_DIALOG = new ComposableLambda(ScreenTextLambda.deleteBudgetDialog, false, -15445326);
   }
}
