package app.management.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Static holder built once at class initialisation. Declaration order differs from assignment
 * order, which does not matter since each final is assigned exactly once.
 */
public abstract class ButtonKeys {
  static {
    buttonKey = new ComposableLambdaImpl(-1895254364, false, ScreenContents.buttonContent);
    iconButtonKey = new ComposableLambdaImpl(782762817, false, ScreenContents.iconButtonContent);
    fabKey = new ComposableLambdaImpl(-280367304, false, ScreenContents.fabContent);
    outlinedButtonKey = new ComposableLambdaImpl(-980985749, false, PanelContents.outlinedButtonContent);
    textButtonKey = new ComposableLambdaImpl(-35457994, false, PanelContents.textButtonContent);
  }

  public static final ComposableLambdaImpl buttonKey;
  public static final ComposableLambdaImpl fabKey;
  public static final ComposableLambdaImpl iconButtonKey;
  public static final ComposableLambdaImpl outlinedButtonKey;
  public static final ComposableLambdaImpl textButtonKey;
}
