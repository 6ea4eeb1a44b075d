/*
 * Creates three static wrapper constants when the class is first initialized. The first takes its
 * content from a ChurchAssetLogFileCompanion field and the other two from
 * ChurchAssetLogFileSerializer fields. Each gets the flag false and its own integer key.
 */
package app.finance.ui3;

public abstract class ReportRoutes
{
    public static final D0.e_2 lambda1;
    public static final D0.e_2 lambda2;
    public static final D0.e_2 lambda3;
    static
    {
        ChurchAssetLogFileCompanion a = ChurchAssetLogFileCompanion.reportLambda1;
        lambda1 = new D0.e_2(
                a,
                false,
                1834026836);

        ChurchAssetLogFileSerializer b = ChurchAssetLogFileSerializer.reportLambda2;
        lambda2 = new D0.e_2(
                b,
                false,
                -824111343);

        ChurchAssetLogFileSerializer c = ChurchAssetLogFileSerializer.reportLambda3;
        lambda3 = new D0.e_2(
                c,
                false,
                -2091697575);

    }
}
