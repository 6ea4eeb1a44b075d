/*
 * Holds six shared D0.e_2 constants for church profile fields, each created once at class load
 * from a lambda constant, false and a fixed integer.
 */
package app.finance.ui2;

public abstract class ChurchFieldKeys {
    public static final D0.e_2 churchNameKey = new D0.e_2(ChurchScreenLambda.SCREEN_2, false, -1140597145);
    public static final D0.e_2 churchAddressKey = new D0.e_2(ChurchScreenLambda.SCREEN_3, false, 1581090758);
    /**
     * Phone and email take their lambdas from TabRowContent; the other four use
     * ChurchScreenLambda.
     */
    public static final D0.e_2 churchPhoneKey = new D0.e_2(TabRowContent.TAB_T, false, -2005467142);
    public static final D0.e_2 churchEmailKey = new D0.e_2(TabRowContent.TAB_U, false, 836238126);
    public static final D0.e_2 churchWebsiteKey = new D0.e_2(ChurchScreenLambda.SCREEN_4, false, 1388397383);
    public static final D0.e_2 churchTimezoneKey = new D0.e_2(ChurchScreenLambda.SCREEN_5, false, 1253814694);
}
