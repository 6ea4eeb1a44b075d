package app.finance.ui2;

/**
 * Shared instances built once at class load from LockState, SettingsScreens and ScreenContent2
 * entries. Each takes false and its own fixed integer. The integers are all distinct, so keep them
 * unchanged and give any new field a fresh one.
 */
public abstract class ThemeTokensBase {
    public static final D0.e_2 tokenQ = new D0.e_2(LockState.STATE_2, false, 348149692);
    public static final D0.e_2 tokenR = new D0.e_2(SettingsScreens.Screen4, false, 308562579);
    public static final D0.e_2 tokenS = new D0.e_2(LockState.STATE_10, false, 1566437306);
    public static final D0.e_2 tokenT = new D0.e_2(LockState.STATE_11, false, -114876936);
    public static final D0.e_2 tokenU = new D0.e_2(SettingsScreens.Screen5, false, 1071806364);
    public static final D0.e_2 tokenV = new D0.e_2(SettingsScreens.Screen6, false, -860508411);
    public static final D0.e_2 tokenW = new D0.e_2(SettingsScreens.Screen7, false, -1345453660);
    public static final D0.e_2 tokenX = new D0.e_2(SettingsScreens.Screen8, false, -1830398909);
    public static final D0.e_2 tokenY = new D0.e_2(SettingsScreens.Screen9, false, 1979623138);
    /**
     * The three finance text entries sit together, all built from ScreenContent2.
     */
    public static final D0.e_2 tokenZ = new D0.e_2(ScreenContent2.financeNoticeText, false, 1494677889);
    public static final D0.e_2 tokenAa = new D0.e_2(ScreenContent2.financeWarningText, false, 1009732640);
    public static final D0.e_2 tokenAb = new D0.e_2(ScreenContent2.financeDefaultText, false, -194268028);
    public static final D0.e_2 tokenAc = new D0.e_2(SettingsScreens.Screen0, false, -2077929605);
    public static final D0.e_2 tokenAd = new D0.e_2(LockState.STATE_3, false, 134734055);
    public static final D0.e_2 tokenAe = new D0.e_2(LockState.STATE_4, false, 1546091934);
    public static final D0.e_2 tokenAf = new D0.e_2(SettingsScreens.Screen1, false, 406628509);
    public static final D0.e_2 tokenAg = new D0.e_2(SettingsScreens.Screen2, false, 2016735892);
    public static final D0.e_2 tokenAh = new D0.e_2(LockState.STATE_5, false, -1583067136);
    public static final D0.e_2 tokenAi = new D0.e_2(SettingsScreens.Screen3, false, 603241913);
    public static final D0.e_2 tokenAj = new D0.e_2(LockState.STATE_6, false, -247993721);
    public static final D0.e_2 tokenAk = new D0.e_2(LockState.STATE_7, false, -102386302);
    public static final D0.e_2 tokenAl = new D0.e_2(LockState.STATE_8, false, 1151193859);
    public static final D0.e_2 tokenAm = new D0.e_2(LockState.STATE_9, false, -14869830);
}
