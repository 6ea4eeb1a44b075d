package app.finance.ui2;

/**
 * Static keys for the group fields, created once at class load.
 */
public abstract class GroupFieldKeys {
    public static final D0.e_2 groupNameKey = new D0.e_2(ChurchScreenLambda.SCREEN_13, false, -2021991381);
    public static final D0.e_2 groupLeaderKey = new D0.e_2(ChurchScreenLambda.SCREEN_14, false, -1093976916);
    public static final D0.e_2 groupMembersKey = new D0.e_2(ChurchScreenLambda.SCREEN_15, false, -1598195991);
    public static final D0.e_2 groupMeetingKey = new D0.e_2(ChurchScreenLambda.SCREEN_16, false, -1625866862);
}
