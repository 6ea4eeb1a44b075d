package app.management.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Static holder built once at class initialisation. Each field is assigned exactly once in the
 * block below, which Java allows before the declarations since it only assigns.
 */
public abstract class StyleKeys {
  static {
    rowKey = new ComposableLambdaImpl(414794150, false, PanelContents.rowContent);
    columnKey = new ComposableLambdaImpl(1082176040, false, PanelContents.columnContent);
    headingKey = new ComposableLambdaImpl(1183158318, false, ScreenContents.headingContent);
    badgeKey = new ComposableLambdaImpl(600158080, false, ScreenContents.badgeContent);
    footerKey = new ComposableLambdaImpl(-1183396646, false, PanelContents.footerContent);
  }

  public static final ComposableLambdaImpl rowKey;
  public static final ComposableLambdaImpl columnKey;
  public static final ComposableLambdaImpl headingKey;
  public static final ComposableLambdaImpl badgeKey;
  public static final ComposableLambdaImpl footerKey;
}
