/*
 * Holds one wrapper around PrayerSink.content21, built once at class load.
 */
package app.attendance;

public abstract class IconLambdas {
    public static final D0.e_2 iconLambda;


    static {
        iconLambda = new D0.e_2(PrayerSink.content21, false, -537626238);
    }
}
