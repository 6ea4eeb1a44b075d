package app.finance.ui2;

/**
 * Wrappers built once when the class loads. lambda5 wraps a PrayerSink instance, while the rest
 * wrap LockState ones.
 */
public abstract class RuleMoveIcons {

    public static final D0.e_2 lambda1 = new D0.e_2(LockState.INSTANCE_4, false, 1512012167);

    public static final D0.e_2 lambda2 = new D0.e_2(LockState.INSTANCE_5, false, 1376702832);

    public static final D0.e_2 lambda3 = new D0.e_2(LockState.INSTANCE_6, false, -663972273);

    public static final D0.e_2 lambda4 = new D0.e_2(LockState.INSTANCE_7, false, 1390619134);

    public static final D0.e_2 lambda5 = new D0.e_2(PrayerSink.INSTANCE_11, false, 939636220);

    public static final D0.e_2 lambda6 = new D0.e_2(LockState.INSTANCE_8, false, 1625755056);
}
