/*
 * Holds twelve static D0.e_2 instances, each created once when the class loads from a
 * FinanceFormContent or NotificationItem member, false, and an integer key that differs from every
 * other key here. As static finals, the same instances are shared by every reader for as long as
 * the class stays loaded.
 */
package app.finance.ui3;

public abstract class ComposableLambdaHolder {
    /**
     * cachedLambdaA through cachedLambdaL wrap toolbar, search, notification and field members;
     * changing which member an entry wraps changes it for every reader at once.
     */
    public static final D0.e_2 cachedLambdaA = new D0.e_2(app.finance.ui3.FinanceFormContent.toolbarBackButton, false, -515156968);
    public static final D0.e_2 cachedLambdaB = new D0.e_2(app.finance.ui3.NotificationItem.item1, false, 1485590709);
    public static final D0.e_2 cachedLambdaC = new D0.e_2(app.finance.ui3.FinanceFormContent.searchField, false, -1231410554);
    public static final D0.e_2 cachedLambdaD = new D0.e_2(app.finance.ui3.NotificationItem.item2, false, 1781864185);
    public static final D0.e_2 cachedLambdaE = new D0.e_2(app.finance.ui3.NotificationItem.item3, false, -1517822172);
    public static final D0.e_2 cachedLambdaF = new D0.e_2(app.finance.ui3.NotificationItem.item4, false, -193490061);
    public static final D0.e_2 cachedLambdaG = new D0.e_2(app.finance.ui3.FinanceFormContent.positionField, false, 602506761);
    public static final D0.e_2 cachedLambdaH = new D0.e_2(app.finance.ui3.FinanceFormContent.idNumberField, false, -1559699996);
    public static final D0.e_2 cachedLambdaI = new D0.e_2(app.finance.ui3.FinanceFormContent.epfNumberField, false, 770735835);
    public static final D0.e_2 cachedLambdaJ = new D0.e_2(app.finance.ui3.FinanceFormContent.socsoNumberField, false, 376331996);
    public static final D0.e_2 cachedLambdaK = new D0.e_2(app.finance.ui3.FinanceFormContent.bankNameField, false, -18071843);
    public static final D0.e_2 cachedLambdaL = new D0.e_2(app.finance.ui3.FinanceFormContent.bankAccountField, false, -412475682);
}
