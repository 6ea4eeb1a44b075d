/*
 * Holds fifteen static D0.e_2 instances. Each is built from a PrayerSink or LockState constant,
 * the value false and its own distinct int. All are created once when the class is first loaded
 * and are shared by every reader of these fields.
 */
package app.finance.ui2;

public abstract class EventTypes {

    /**
     * Field numbers do not follow the constant suffixes. lambda1 takes INSTANCE_0, and lambda10
     * and lambda11 take INSTANCE_1 and INSTANCE_2, so find a field by its constant rather than by
     * its position.
     */
    public static final D0.e_2 lambda1 = new D0.e_2(PrayerSink.INSTANCE_0, false, 1274424269);

    public static final D0.e_2 lambda2 = new D0.e_2(PrayerSink.INSTANCE_5, false, -1436425458);

    public static final D0.e_2 lambda3 = new D0.e_2(PrayerSink.INSTANCE_6, false, -1558734770);

    public static final D0.e_2 lambda4 = new D0.e_2(PrayerSink.INSTANCE_7, false, 1244993167);

    /**
     * lambda5, lambda6, lambda12 and lambda13 use LockState constants; the other eleven use
     * PrayerSink.
     */
    public static final D0.e_2 lambda5 = new D0.e_2(LockState.INSTANCE_2, false, 2046853168);

    public static final D0.e_2 lambda6 = new D0.e_2(LockState.INSTANCE_3, false, -1847683135);

    public static final D0.e_2 lambda7 = new D0.e_2(PrayerSink.INSTANCE_8, false, -901499492);

    public static final D0.e_2 lambda8 = new D0.e_2(PrayerSink.INSTANCE_9, false, 45667451);

    public static final D0.e_2 lambda9 = new D0.e_2(PrayerSink.INSTANCE_10, false, 1144495793);

    public static final D0.e_2 lambda10 = new D0.e_2(PrayerSink.INSTANCE_1, false, -1738767118);

    public static final D0.e_2 lambda11 = new D0.e_2(PrayerSink.INSTANCE_2, false, 1576267754);

    public static final D0.e_2 lambda12 = new D0.e_2(LockState.INSTANCE_0, false, -2116417958);

    public static final D0.e_2 lambda13 = new D0.e_2(LockState.INSTANCE_1, false, -1915820693);

    public static final D0.e_2 lambda14 = new D0.e_2(PrayerSink.INSTANCE_3, false, -646199866);

    public static final D0.e_2 lambda15 = new D0.e_2(PrayerSink.INSTANCE_4, false, -1534237403);
}
