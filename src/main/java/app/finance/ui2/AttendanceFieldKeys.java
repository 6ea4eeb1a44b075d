/*
 * Holds ten shared D0.e_2 constants for attendance fields. Each is built once, when the class
 * loads, from a lambda constant, the flag false and its own fixed integer. The class is abstract
 * and declares only these static fields.
 */
package app.finance.ui2;

public abstract class AttendanceFieldKeys {
    public static final D0.e_2 attendanceDateKey = new D0.e_2(ChurchScreenLambda.SCREEN_20, false, 1864082505);
    public static final D0.e_2 attendanceStatusKey = new D0.e_2(ChurchScreenLambda.SCREEN_22, false, 1209932136);
    public static final D0.e_2 attendanceNoteKey = new D0.e_2(ChurchScreenLambda.SCREEN_23, false, -1462165784);
    public static final D0.e_2 attendanceCountKey = new D0.e_2(ChurchScreenLambda.SCREEN_24, false, -1223199157);
    public static final D0.e_2 attendanceSessionKey = new D0.e_2(ChurchScreenLambda.SCREEN_25, false, 1158849323);
    /**
     * Unlike every other field here, this one takes its lambda from TabRowContent rather than
     * ChurchScreenLambda.
     */
    public static final D0.e_2 attendanceTakerKey = new D0.e_2(TabRowContent.TAB_A0, false, -1888895882);
    public static final D0.e_2 attendanceLocationKey = new D0.e_2(ChurchScreenLambda.SCREEN_26, false, 1421618939);
    public static final D0.e_2 attendanceRoleKey = new D0.e_2(ChurchScreenLambda.SCREEN_27, false, 367510412);
    public static final D0.e_2 attendanceTagKey = new D0.e_2(ChurchScreenLambda.SCREEN_28, false, -1449590653);
    /**
     * Takes SCREEN_21, which is numbered between the date and status lambdas, so field order here
     * does not follow SCREEN numbering.
     */
    public static final D0.e_2 attendanceMarkKey = new D0.e_2(ChurchScreenLambda.SCREEN_21, false, 365896836);
}
