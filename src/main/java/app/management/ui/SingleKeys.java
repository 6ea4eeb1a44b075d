/*
 * Holds one D0.e_2 built once from ScreenContent2.screen0, false and a fixed int.
 */
package app.management.ui;

public abstract class SingleKeys {
   public static final D0.e_2 screen0Lambda;

   static {
      ScreenContent2 content = ScreenContent2.screen0;
      screen0Lambda = new D0.e_2(content, false, -1744406354);
   }
}
