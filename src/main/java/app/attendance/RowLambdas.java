/*
 * Holds thirteen wrappers around composable content, each built once in the static initializer
 * with false and an integer key, so reads always return the same instance.
 */
package app.attendance;

public abstract class RowLambdas {
    public static final D0.e_2 rowLambda1;
    public static final D0.e_2 rowLambda2;
    public static final D0.e_2 rowLambda3;
    public static final D0.e_2 rowLambda4;
    public static final D0.e_2 rowLambda5;
    public static final D0.e_2 rowLambda6;
    public static final D0.e_2 rowLambda7;
    public static final D0.e_2 rowLambda8;
    public static final D0.e_2 rowLambda9;
    public static final D0.e_2 rowLambda10;
    public static final D0.e_2 rowLambda11;
    public static final D0.e_2 rowLambda12;
    public static final D0.e_2 rowLambda13;

    static {
        // Field numbers do not follow source order: rowLambda1 wraps PrayerSink.content10,
        // rowLambda2 to rowLambda6 take content15 to content19, and content11 to content14 go
        // last, in rowLambda10 to rowLambda13.
        rowLambda1 = new D0.e_2(PrayerSink.content10, false, -665089541);
        rowLambda2 = new D0.e_2(PrayerSink.content15, false, -1009347349);
        rowLambda3 = new D0.e_2(PrayerSink.content16, false, 1651070612);
        rowLambda4 = new D0.e_2(PrayerSink.content17, false, -2043810842);
        rowLambda5 = new D0.e_2(PrayerSink.content18, false, -566000364);
        rowLambda6 = new D0.e_2(PrayerSink.content19, false, 152245201);
        // rowLambda7 and rowLambda9 are the only fields here taken from SessionComposables,
        // wrapping content23 and content24.
        rowLambda7 = new D0.e_2(SessionComposables.content23, false, -1037250282);
        rowLambda8 = new D0.e_2(PrayerSink.content20, false, 1865590236);
        rowLambda9 = new D0.e_2(SessionComposables.content24, false, 1239247464);
        rowLambda10 = new D0.e_2(PrayerSink.content11, false, -1491753932);
        rowLambda11 = new D0.e_2(PrayerSink.content12, false, 1925591858);
        rowLambda12 = new D0.e_2(PrayerSink.content13, false, 1281436525);
        rowLambda13 = new D0.e_2(PrayerSink.content14, false, -303036432);
    }
}
