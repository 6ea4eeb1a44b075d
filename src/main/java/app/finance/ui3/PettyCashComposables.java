/*
 * Builds seven shared D0.e_2 instances once in a static block and exposes them as static fields.
 * Each one is made from a stored lambda, the value false and its own fixed number.
 */
package app.finance.ui3;

public abstract class PettyCashComposables {

    public static final D0.e_2 actionComposable;

    public static final D0.e_2 emptyComposable;

    public static final D0.e_2 errorComposable;

    public static final D0.e_2 footerComposable;

    public static final D0.e_2 headerComposable;

    public static final D0.e_2 loadingComposable;

    public static final D0.e_2 rowComposable;

    static {
        // Header, footer and row use NotificationItem lambdas; the four below them use
        // PettyCashLambdas.
        D0.e_2 composableLambda = new D0.e_2(NotificationItem.headerLambda, false, -1423959773);
        headerComposable = composableLambda;
        footerComposable = new D0.e_2(NotificationItem.footerLambda, false, 771206467);
        rowComposable = new D0.e_2(NotificationItem.rowLambda, false, 1279985281);
        emptyComposable = new D0.e_2(PettyCashLambdas.emptyLambda, false, -556938980);
        loadingComposable = new D0.e_2(PettyCashLambdas.loadingLambda, false, 265862292);
        errorComposable = new D0.e_2(PettyCashLambdas.errorLambda, false, -702098637);
        actionComposable = new D0.e_2(PettyCashLambdas.actionLambda, false, -1670059566);
    }
}
