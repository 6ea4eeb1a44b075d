package app.finance.ui2;

/**
 * Static keys for the member form fields, one per field, created once at class load.
 */
public abstract class MemberFieldKeys {
    public static final D0.e_2 memberNameKey = new D0.e_2(ChurchScreenLambda.SCREEN_8, false, 1032827802);
    public static final D0.e_2 memberEmailKey = new D0.e_2(TabRowContent.TAB_W, false, 595603042);
    public static final D0.e_2 memberPhoneKey = new D0.e_2(TabRowContent.TAB_X, false, -1515899817);
    public static final D0.e_2 memberGenderKey = new D0.e_2(ChurchScreenLambda.SCREEN_9, false, 992081842);
    public static final D0.e_2 memberBirthKey = new D0.e_2(TabRowContent.TAB_Y, false, 15506894);
    public static final D0.e_2 memberJoinKey = new D0.e_2(ChurchScreenLambda.SCREEN_10, false, 709228137);
    public static final D0.e_2 memberAddressKey = new D0.e_2(ChurchScreenLambda.SCREEN_11, false, 2125575854);
    public static final D0.e_2 memberMaritalKey = new D0.e_2(ChurchScreenLambda.SCREEN_12, false, 1432095912);
    public static final D0.e_2 memberEmergencyKey = new D0.e_2(TabRowContent.TAB_Z, false, -363010467);
}
