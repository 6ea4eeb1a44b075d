/*
 * Holds four static D0.e_2 instances, each created once when the class loads from a
 * NotificationItem or FinanceFormContent member, false, and its own integer key.
 */
package app.finance.ui3;

public abstract class ComposableLambdaCache3 {
    public static final D0.e_2 cachedLambdaM = new D0.e_2(app.finance.ui3.NotificationItem.item5, false, -1372427488);
    public static final D0.e_2 cachedLambdaN = new D0.e_2(app.finance.ui3.NotificationItem.item6, false, 2132759367);
    public static final D0.e_2 cachedLambdaO = new D0.e_2(app.finance.ui3.FinanceFormContent.printPdfButton, false, 1871125943);
    public static final D0.e_2 cachedLambdaP = new D0.e_2(app.finance.ui3.FinanceFormContent.deletePayslipButton, false, -472675730);
}
