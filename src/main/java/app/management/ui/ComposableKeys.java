/*
 * Builds twenty-six ComposableLambda singletons in one static block, each pairing a content
 * function with a false flag and its own fixed integer key. Two wrap the INSTANCE objects of
 * BackgroundContent and CaptionContent; the rest take static fields of ScreenContents or
 * PanelContents. The fields are final and set only here, so every reader sees the same wrapper
 * objects for the life of the class.
 */
package app.management.ui;

import app.compose.lambdas.ComposableLambda;

public abstract class ComposableKeys {
  static {
    // A static initializer may assign finals declared textually after it, as done here; reading
    // one of them by simple name before its declaration would not compile.
    backgroundKey = new ComposableLambda(BackgroundContent.INSTANCE, false, -1857057712);
    // Touching ScreenContents.surfaceContent runs ScreenContents static initialization first if it
    // has not yet run, and the same holds for PanelContents on its first use below.
    surfaceKey = new ComposableLambda(ScreenContents.surfaceContent, false, -1175006833);
    primaryKey = new ComposableLambda(ScreenContents.primaryContent, false, 1037409104);
    secondaryKey = new ComposableLambda(PanelContents.secondaryContent, false, 812397037);
    errorKey = new ComposableLambda(ScreenContents.errorContent, false, 290590254);
    outlineKey = new ComposableLambda(ScreenContents.outlineContent, false, -1556044365);
    titleKey = new ComposableLambda(PanelContents.titleContent, false, 52661235);
    subtitleKey = new ComposableLambda(PanelContents.subtitleContent, false, 2066506613);
    bodyKey = new ComposableLambda(ScreenContents.bodyContent, false, -1836791110);
    captionKey = new ComposableLambda(CaptionContent.INSTANCE, false, -1041286901);
    labelKey = new ComposableLambda(PanelContents.labelContent, false, 1617823685);
    hintKey = new ComposableLambda(PanelContents.hintContent, false, -384288057);
    iconKey = new ComposableLambda(ScreenContents.iconContent, false, 1815937101);
    dividerKey = new ComposableLambda(PanelContents.dividerContent, false, -932925077);
    overlayKey = new ComposableLambda(ScreenContents.overlayContent, false, 1560078702);
    chipKey = new ComposableLambda(ScreenContents.chipContent, false, -564834468);
    cardKey = new ComposableLambda(ScreenContents.cardContent, false, -217418409);
    listKey = new ComposableLambda(ScreenContents.listContent, false, -560302218);
    tabKey = new ComposableLambda(ScreenContents.tabContent, false, -903186027);
    sheetKey = new ComposableLambda(ScreenContents.sheetContent, false, -1246069836);
    fieldKey = new ComposableLambda(PanelContents.fieldContent, false, 312517004);
    menuKey = new ComposableLambda(ScreenContents.menuContent, false, -1588953645);
    switchKey = new ComposableLambda(ScreenContents.switchContent, false, -1931837454);
    sliderKey = new ComposableLambda(ScreenContents.sliderContent, false, 2020246033);
    dialogKey = new ComposableLambda(PanelContents.dialogContent, false, -1702075500);
    snackbarKey = new ComposableLambda(PanelContents.snackbarContent, false, -1153535278);
  }

  /**
   * Each field is assigned exactly once above; the declaration order here differs from the
   * assignment order, which has no effect on the values.
   */
  public static final ComposableLambda backgroundKey;
  public static final ComposableLambda surfaceKey;
  public static final ComposableLambda primaryKey;
  public static final ComposableLambda secondaryKey;
  public static final ComposableLambda errorKey;
  public static final ComposableLambda outlineKey;
  public static final ComposableLambda titleKey;
  public static final ComposableLambda subtitleKey;
  public static final ComposableLambda bodyKey;
  public static final ComposableLambda captionKey;
  public static final ComposableLambda labelKey;
  public static final ComposableLambda hintKey;
  public static final ComposableLambda iconKey;
  public static final ComposableLambda dividerKey;
  public static final ComposableLambda overlayKey;
  public static final ComposableLambda chipKey;
  public static final ComposableLambda cardKey;
  public static final ComposableLambda listKey;
  public static final ComposableLambda tabKey;
  public static final ComposableLambda sheetKey;
  public static final ComposableLambda fieldKey;
  public static final ComposableLambda menuKey;
  public static final ComposableLambda switchKey;
  public static final ComposableLambda sliderKey;
  public static final ComposableLambda dialogKey;
  public static final ComposableLambda snackbarKey;
}
