package app.finance.ui2;

/**
 * Holds one shared static key per profile field. Each is built once when the class loads and is
 * reused by every caller.
 */
public abstract class ProfileFieldKeys {
    public static final D0.e_2 profileNameKey = new D0.e_2(ProfileScreenLambda.Screen29, false, -938910085);
    public static final D0.e_2 profileEmailKey = new D0.e_2(ChurchScreenLambda.SCREEN_0, false, 496301495);
    public static final D0.e_2 profileGenderKey = new D0.e_2(ChurchScreenLambda.SCREEN_1, false, -398193642);
    public static final D0.e_2 profileBirthKey = new D0.e_2(TabRowContent.TAB_R, false, 306846230);
    public static final D0.e_2 profileStatusKey = new D0.e_2(TabRowContent.TAB_S, false, 597371901);
}
