/*
 * Holds five ComposableLambda singletons built once in the static block, each wrapping a content
 * function from ScreenContents or PanelContents with a false flag and its own fixed integer key.
 */
package app.management.ui;

import app.compose.lambdas.ComposableLambda;

public abstract class ButtonKeys {
  static {
    // Reading those static fields first runs ScreenContents and PanelContents static
    // initialization if it has not yet run.
    buttonKey = new ComposableLambda(ScreenContents.buttonContent, false, -1895254364);
    iconButtonKey = new ComposableLambda(ScreenContents.iconButtonContent, false, 782762817);
    fabKey = new ComposableLambda(ScreenContents.fabContent, false, -280367304);
    outlinedButtonKey = new ComposableLambda(PanelContents.outlinedButtonContent, false, -980985749);
    textButtonKey = new ComposableLambda(PanelContents.textButtonContent, false, -35457994);
  }

  public static final ComposableLambda buttonKey;
  public static final ComposableLambda fabKey;
  public static final ComposableLambda iconButtonKey;
  public static final ComposableLambda outlinedButtonKey;
  public static final ComposableLambda textButtonKey;
}
