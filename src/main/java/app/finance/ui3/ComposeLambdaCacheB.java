/*
 * Holds five D0.e_2 objects built once at class load and exposed as public static final fields.
 * Each is made from a shared content instance, the flag false and a distinct fixed int.
 */
package app.finance.ui3;

public abstract class ComposeLambdaCacheB {
    public static final D0.e_2 lambdaA;
    public static final D0.e_2 lambdaB;
    public static final D0.e_2 lambdaC;
    public static final D0.e_2 lambdaD;
    public static final D0.e_2 lambdaE;

    static {
        // lambdaA to lambdaC take their content from StreamReader, while lambdaD and lambdaE take
        // theirs from BudgetComposables.
        StreamReader streamReader = StreamReader.cacheBLambdaAContent;
        lambdaA = new D0.e_2(streamReader, false, -1840425865);
        StreamReader streamReader2 = StreamReader.cacheBLambdaBContent;
        lambdaB = new D0.e_2(streamReader2, false, -1132201142);
        StreamReader streamReader3 = StreamReader.cacheBLambdaCContent;
        lambdaC = new D0.e_2(streamReader3, false, 1781942680);
        BudgetComposables budgetComposables = BudgetComposables.cacheBLambdaDContent;
        lambdaD = new D0.e_2(budgetComposables, false, -1840612217);
        BudgetComposables budgetComposables2 = BudgetComposables.cacheBLambdaEContent;
        lambdaE = new D0.e_2(budgetComposables2, false, -1314115792);
    }
}
