package app.finance.ui2;

/**
 * Static keys for the service fields, created once at class load.
 */
public abstract class ServiceFieldKeys {
    public static final D0.e_2 serviceNameKey = new D0.e_2(ChurchScreenLambda.SCREEN_6, false, -1548012105);
    public static final D0.e_2 serviceTimeKey = new D0.e_2(ChurchScreenLambda.SCREEN_7, false, -384430920);
    public static final D0.e_2 serviceLocationKey = new D0.e_2(TabRowContent.TAB_V, false, -366538278);
}
