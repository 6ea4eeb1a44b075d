/*
 * Holds one static D0.e_2 built from PettyCashLambdas.defaultLambda when the class loads.
 */
package app.finance.ui3;

public abstract class FinanceComposables {

    public static final D0.e_2 defaultComposable = new D0.e_2(PettyCashLambdas.defaultLambda, false, -754833780);
}
