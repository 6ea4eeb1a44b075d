package app.management.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holder for shared ComposableLambdaImpl instances. It has no instance members and is only read
 * through its static fields.
 */
public abstract class ComposableKeys {
  static {
    // Runs once, when the class is first initialised, so every field below is built then and later
    // reads return the same instance. Each entry pairs one content value with its own integer, so
    // keep that pairing when adding or moving entries.
    backgroundKey = new ComposableLambdaImpl(-1857057712, false, BackgroundContent.INSTANCE);
    surfaceKey = new ComposableLambdaImpl(-1175006833, false, ScreenContents.surfaceContent);
    primaryKey = new ComposableLambdaImpl(1037409104, false, ScreenContents.primaryContent);
    secondaryKey = new ComposableLambdaImpl(812397037, false, PanelContents.secondaryContent);
    errorKey = new ComposableLambdaImpl(290590254, false, ScreenContents.errorContent);
    outlineKey = new ComposableLambdaImpl(-1556044365, false, ScreenContents.outlineContent);
    titleKey = new ComposableLambdaImpl(52661235, false, PanelContents.titleContent);
    subtitleKey = new ComposableLambdaImpl(2066506613, false, PanelContents.subtitleContent);
    bodyKey = new ComposableLambdaImpl(-1836791110, false, ScreenContents.bodyContent);
    captionKey = new ComposableLambdaImpl(-1041286901, false, CaptionContent.INSTANCE);
    labelKey = new ComposableLambdaImpl(1617823685, false, PanelContents.labelContent);
    hintKey = new ComposableLambdaImpl(-384288057, false, PanelContents.hintContent);
    iconKey = new ComposableLambdaImpl(1815937101, false, ScreenContents.iconContent);
    dividerKey = new ComposableLambdaImpl(-932925077, false, PanelContents.dividerContent);
    overlayKey = new ComposableLambdaImpl(1560078702, false, ScreenContents.overlayContent);
    chipKey = new ComposableLambdaImpl(-564834468, false, ScreenContents.chipContent);
    cardKey = new ComposableLambdaImpl(-217418409, false, ScreenContents.cardContent);
    listKey = new ComposableLambdaImpl(-560302218, false, ScreenContents.listContent);
    tabKey = new ComposableLambdaImpl(-903186027, false, ScreenContents.tabContent);
    sheetKey = new ComposableLambdaImpl(-1246069836, false, ScreenContents.sheetContent);
    fieldKey = new ComposableLambdaImpl(312517004, false, PanelContents.fieldContent);
    menuKey = new ComposableLambdaImpl(-1588953645, false, ScreenContents.menuContent);
    switchKey = new ComposableLambdaImpl(-1931837454, false, ScreenContents.switchContent);
    sliderKey = new ComposableLambdaImpl(2020246033, false, ScreenContents.sliderContent);
    dialogKey = new ComposableLambdaImpl(-1702075500, false, PanelContents.dialogContent);
    snackbarKey = new ComposableLambdaImpl(-1153535278, false, PanelContents.snackbarContent);
  }

  /**
   * Each final field is assigned exactly once in the block above. Java allows that assignment
   * before the declaration because it only assigns and never reads.
   */
  public static final ComposableLambdaImpl backgroundKey;
  public static final ComposableLambdaImpl surfaceKey;
  public static final ComposableLambdaImpl primaryKey;
  public static final ComposableLambdaImpl secondaryKey;
  public static final ComposableLambdaImpl errorKey;
  public static final ComposableLambdaImpl outlineKey;
  public static final ComposableLambdaImpl titleKey;
  public static final ComposableLambdaImpl subtitleKey;
  public static final ComposableLambdaImpl bodyKey;
  public static final ComposableLambdaImpl captionKey;
  public static final ComposableLambdaImpl labelKey;
  public static final ComposableLambdaImpl hintKey;
  public static final ComposableLambdaImpl iconKey;
  public static final ComposableLambdaImpl dividerKey;
  public static final ComposableLambdaImpl overlayKey;
  public static final ComposableLambdaImpl chipKey;
  public static final ComposableLambdaImpl cardKey;
  public static final ComposableLambdaImpl listKey;
  public static final ComposableLambdaImpl tabKey;
  public static final ComposableLambdaImpl sheetKey;
  public static final ComposableLambdaImpl fieldKey;
  public static final ComposableLambdaImpl menuKey;
  public static final ComposableLambdaImpl switchKey;
  public static final ComposableLambdaImpl sliderKey;
  public static final ComposableLambdaImpl dialogKey;
  public static final ComposableLambdaImpl snackbarKey;
}
