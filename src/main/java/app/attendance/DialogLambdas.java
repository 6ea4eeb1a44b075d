/*
 * Holds four wrappers, built once at class load, for PrayerSink.content22 to content24 and
 * SessionComposables.content25, each with false and its own integer key.
 */
package app.attendance;

public abstract class DialogLambdas {
    public static final D0.e_2 dialogLambda1;
    public static final D0.e_2 dialogLambda2;
    public static final D0.e_2 dialogLambda3;
    public static final D0.e_2 dialogLambda4;


    static {
        dialogLambda1 = new D0.e_2(PrayerSink.content22, false, 1861353154);
        dialogLambda2 = new D0.e_2(PrayerSink.content23, false, -1094352978);
        dialogLambda3 = new D0.e_2(PrayerSink.content24, false, 1814937701);
        dialogLambda4 = new D0.e_2(SessionComposables.content25, false, 564351872);
    }
}
