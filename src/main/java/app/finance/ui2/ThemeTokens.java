package app.finance.ui2;

/**
 * Shared static instances, one per screen content entry, created once when the class loads. Each
 * passes false and its own fixed integer. The integers all differ, so keep them unchanged and give
 * any new field a fresh one.
 */
public abstract class ThemeTokens {
    public static final D0.e_2 tokenA = new D0.e_2(ScreenContent2.profileScreen, false, 1126249855);
    public static final D0.e_2 tokenB = new D0.e_2(ScreenContent2.secondaryBackNav, false, -1757013056);
    public static final D0.e_2 tokenC = new D0.e_2(ScreenContent2.fullNameField, false, 1343283027);
    public static final D0.e_2 tokenD = new D0.e_2(ScreenContent2.phoneNumberField, false, -572213956);
    public static final D0.e_2 tokenE = new D0.e_2(ScreenContent2.dateFormatHint, false, -992332901);
    public static final D0.e_2 tokenF = new D0.e_2(ScreenContent2.addressField, false, 2042277560);
    public static final D0.e_2 tokenG = new D0.e_2(ScreenContent2.dateField, false, 1622158615);
    public static final D0.e_2 tokenH = new D0.e_2(ScreenContent2.nameField, false, 1202039670);
    public static final D0.e_2 tokenI = new D0.e_2(ScreenContent2.phoneField, false, 781920725);
    public static final D0.e_2 tokenJ = new D0.e_2(LockState.STATE_1, false, 1664157601);
    public static final D0.e_2 tokenK = new D0.e_2(ScreenContent2.editButtonLabel, false, -1491214084);
    public static final D0.e_2 tokenL = new D0.e_2(ScreenContent2.saveLabel, false, 994522315);
    public static final D0.e_2 tokenM = new D0.e_2(ScreenContent2.cancelLabel, false, 436538252);
    public static final D0.e_2 tokenN = new D0.e_2(ScreenContent2.deleteLabel, false, 1327706740);
}
