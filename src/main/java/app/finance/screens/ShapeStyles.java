/*
 * Holds ComposableLambda wrappers for the texts and buttons of one screen. Each wrapper pairs a
 * ScreenTextLambda or DialogButtonContent block with a false flag and an integer key. All are
 * created once during class initialization and shared through static final fields.
 */
package app.finance.screens;

import app.compose.lambdas.ComposableLambda;

public abstract class ShapeStyles {
   /**
    * This wrapper takes the block first and the key last, the reverse of the ComposableLambdaImpl
    * order used in the other classes here. Match this order when adding an entry.
    */
   public static final ComposableLambda BACK_NAVIGATION_BUDGETS = new ComposableLambda(ScreenTextLambda.backNavigationBudgets, false, 650917730);

   public static final ComposableLambda PASSWORD_LABEL = new ComposableLambda(ScreenTextLambda.passwordLabel, false, -453497236);

   public static final ComposableLambda TEXT_3;

   public static final ComposableLambda TEXT_4;

   public static final ComposableLambda BUTTON_5;

   public static final ComposableLambda BUTTON_6;

   public static final ComposableLambda TEXT_7;

   public static final ComposableLambda TEXT_8;

   public static final ComposableLambda BUTTON_9;

   public static final ComposableLambda BUTTON_10;

   public static final ComposableLambda TEXT_11;

   public static final ComposableLambda TEXT_12;

   static {
      // Assigning these here rather than inline has the same effect: each field is set exactly
      // once, before any other code can read ShapeStyles.
      TEXT_3 = new ComposableLambda(ScreenTextLambda.shapeScreenText3, false, 358523605);
      TEXT_4 = new ComposableLambda(ScreenTextLambda.shapeScreenText4, false, 1462052954);
      BUTTON_5 = new ComposableLambda(DialogButtonContent.SHAPE_SCREEN_BUTTON_5, false, 2109958403);
      BUTTON_6 = new ComposableLambda(DialogButtonContent.SHAPE_SCREEN_BUTTON_6, false, -1901023355);
      TEXT_7 = new ComposableLambda(ScreenTextLambda.shapeScreenText7, false, -381031350);
      TEXT_8 = new ComposableLambda(ScreenTextLambda.shapeScreenText8, false, 1908445067);
      BUTTON_9 = new ComposableLambda(DialogButtonContent.SHAPE_SCREEN_BUTTON_9, false, -1068189012);
      BUTTON_10 = new ComposableLambda(DialogButtonContent.SHAPE_SCREEN_BUTTON_10, false, 1258973358);
      TEXT_11 = new ComposableLambda(ScreenTextLambda.shapeScreenText11, false, 1682409523);
      TEXT_12 = new ComposableLambda(ScreenTextLambda.shapeScreenText12, false, -1448976588);
   }
}
