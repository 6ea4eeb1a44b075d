/*
 * Provides shared ComposableLambda wrappers for the texts and buttons of a screen. Each wrapper
 * pairs a ScreenTextLambda or DialogButtonContent block with a false flag and a distinct key.
 * Every field is assigned once, in the static block, when the class loads.
 */
package app.finance.screens;

import app.compose.lambdas.ComposableLambda;

/**
 * Abstract with only static members, so callers use its constants and never create an instance.
 */
public abstract class TypeStyles {
   public static final ComposableLambda TEXT_1;
   public static final ComposableLambda TEXT_2;
   public static final ComposableLambda BUTTON_3;
   public static final ComposableLambda BUTTON_4;
   public static final ComposableLambda TEXT_5;
   public static final ComposableLambda TEXT_6;
   public static final ComposableLambda BUTTON_7;
   public static final ComposableLambda BUTTON_8;
   public static final ComposableLambda BUTTON_9;
   public static final ComposableLambda TEXT_10;

   static {
      // Created but never stored.
      new ComposableLambda(ScreenTextLambda.typeScreenText0, false, 1905704522);
      // Field numbering starts at 1 because the wrapper for typeScreenText0 has no field. Each
      // suffix matches the number of its source block; for example, BUTTON_3 wraps
      // TYPE_SCREEN_BUTTON_3.
      TEXT_1 = new ComposableLambda(ScreenTextLambda.typeScreenText1, false, 568114197);
      TEXT_2 = new ComposableLambda(ScreenTextLambda.typeScreenText2, false, -775941538);
      BUTTON_3 = new ComposableLambda(DialogButtonContent.TYPE_SCREEN_BUTTON_3, false, -1502478244);
      BUTTON_4 = new ComposableLambda(DialogButtonContent.TYPE_SCREEN_BUTTON_4, false, -1003921442);
      TEXT_5 = new ComposableLambda(ScreenTextLambda.typeScreenText5, false, 1014500724);
      TEXT_6 = new ComposableLambda(ScreenTextLambda.typeScreenText6, false, 70687403);
      BUTTON_7 = new ComposableLambda(DialogButtonContent.TYPE_SCREEN_BUTTON_7, false, 1559484229);
      BUTTON_8 = new ComposableLambda(DialogButtonContent.TYPE_SCREEN_BUTTON_8, false, -973087519);
      BUTTON_9 = new ComposableLambda(DialogButtonContent.TYPE_SCREEN_BUTTON_9, false, -445693469);
      TEXT_10 = new ComposableLambda(ScreenTextLambda.typeScreenText10, false, 1711565544);
   }
}
