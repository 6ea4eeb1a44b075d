/*
 * Holds five ComposableLambda singletons built once in the static block, each wrapping a content
 * field of PanelContents or ScreenContents with a false flag and its own fixed integer key; the
 * fields are final.
 */
package app.management.ui;

import app.compose.lambdas.ComposableLambda;

public abstract class StyleKeys {
  static {
    rowKey = new ComposableLambda(PanelContents.rowContent, false, 414794150);
    columnKey = new ComposableLambda(PanelContents.columnContent, false, 1082176040);
    headingKey = new ComposableLambda(ScreenContents.headingContent, false, 1183158318);
    badgeKey = new ComposableLambda(ScreenContents.badgeContent, false, 600158080);
    footerKey = new ComposableLambda(PanelContents.footerContent, false, -1183396646);
  }

  public static final ComposableLambda rowKey;
  public static final ComposableLambda columnKey;
  public static final ComposableLambda headingKey;
  public static final ComposableLambda badgeKey;
  public static final ComposableLambda footerKey;
}
