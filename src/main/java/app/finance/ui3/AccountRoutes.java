/*
 * Creates one static wrapper constant when the class is first initialized, from a
 * ChurchAssetLogFileCompanion field, the flag false and a fixed integer key.
 */
package app.finance.ui3;

public abstract class AccountRoutes
{
    public static final D0.e_2 lambda1;
    static  {
        ChurchAssetLogFileCompanion a = ChurchAssetLogFileCompanion.accountLambda1;
        lambda1 = new D0.e_2(
                a,
                false,
                -1051533421);

    }
}
