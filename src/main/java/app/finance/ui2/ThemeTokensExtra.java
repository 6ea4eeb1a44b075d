package app.finance.ui2;

/**
 * Two shared instances built once at class load, same pattern.
 */
public abstract class ThemeTokensExtra {
    public static final D0.e_2 tokenO = new D0.e_2(ScreenContent2.churchSettingsScreen, false, 2073283904);
    public static final D0.e_2 tokenP = new D0.e_2(ScreenContent2.financeBackNav, false, 2006852703);
}
