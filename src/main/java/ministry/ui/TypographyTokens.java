/*
 * Builds two D0.e_2 instances once at class initialization, from ScreenContent.backIconButtonAlt
 * and ScreenContent.ministryReportsEmpty, each with the flag false and its own integer key; all
 * readers share them.
 */
package ministry.ui;

public abstract class TypographyTokens {
    public static final D0.e_2 backIconButtonAltLambda;
    public static final D0.e_2 ministryReportsEmptyLambda;

    static {
        ScreenContent backIconButtonAlt = ScreenContent.backIconButtonAlt;
        D0.e_2 backIconButtonLambda = new D0.e_2(backIconButtonAlt, false, 1456256514);
        backIconButtonAltLambda = backIconButtonLambda;

        ScreenContent ministryReportsEmpty = ScreenContent.ministryReportsEmpty;
        D0.e_2 reportsEmptyLambda = new D0.e_2(ministryReportsEmpty, false, -70735135);
        ministryReportsEmptyLambda = reportsEmptyLambda;
    }
}
