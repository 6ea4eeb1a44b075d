/*
 * Creates six D0.e_2 instances once, when the class is initialized, each wrapping a lambda from
 * ScreenLambdas or ActionButtonContent together with false and its own fixed int. They are kept in
 * static final fields, so every caller reads the same instance rather than building a new one.
 */
package app.finance.ui3;

public abstract class ComposableLambdaCache2 {
    public static final D0.e_2 backButtonThreeLambda;
    public static final D0.e_2 departmentReportsLambda;
    public static final D0.e_2 spacerLambda;
    public static final D0.e_2 textButtonLambda;
    public static final D0.e_2 starredBalanceLambda;
    public static final D0.e_2 dividerLambda;

    static {
        backButtonThreeLambda = new D0.e_2(ScreenLambdas.BackButtonThree, false, 726999074);
        D0.e_2 reportsLambda = new D0.e_2(ActionButtonContent.departmentReportsItem, false, 213315352);
        departmentReportsLambda = reportsLambda;
        spacerLambda = new D0.e_2(ActionButtonContent.spacerItem, false, 1333097437);
        textButtonLambda = new D0.e_2(ActionButtonContent.textButtonItem, false, 1806362923);
        starredBalanceLambda = new D0.e_2(ScreenLambdas.StarredBalance, false, 1251780075);
        dividerLambda = new D0.e_2(ActionButtonContent.dividerItem, false, 1332436299);
    }

}
